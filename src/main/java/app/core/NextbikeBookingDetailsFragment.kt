package app.core

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel
import haf.BookingDetailsViewModel

/**
 * Missing class, written from its callers: the booking screen of a Nextbike rental. Its lock button
 * ([NavigationClickListener]) opens a lock without a code through [viewModel], or goes back.
 */
internal class NextbikeBookingDetailsFragment : BaseScreenFragment() {
    val viewModel: NextbikeBookingDetailsViewModel by ViewModelLazy(
        NextbikeBookingDetailsViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val application = requireActivity().application
                    return NextbikeBookingDetailsViewModel(application, SpfServiceUtils.createSpfService(application)) as T
                }
            }
        }
    )

    override fun bookingViewModel(): BookingDetailsViewModel = viewModel

    override fun createView(inflater: LayoutInflater, group: ConstraintLayout?): View? {
        val layout = inflater.inflate(R.layout.haf_screen_booking_details, group, false)
        initLayout()
        return layout
    }
}
