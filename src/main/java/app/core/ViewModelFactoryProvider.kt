/*
 * Each invoke returns a new factory, and the view model is built only when a ViewModelProvider
 * asks for one.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import haf.BookingDetailsViewModel

/**
 * Makes the booking screen's view model, talking to the sales platform.
 */
class ViewModelFactoryProvider(private val screen: BaseScreenFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The application is read at creation time, and requireActivity throws if the screen
            // is not attached to an activity.
            val application = screen.requireActivity().application
            return BookingDetailsViewModel(application, SpfServiceUtils.createSpfService(application)) as T
        }
    }
}
