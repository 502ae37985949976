/*
 * Keeps a view's click handler pointed at the most recently observed route info.
 */
package app.core

import haf.BookingDetailsViewModel

import android.view.View
import androidx.lifecycle.Observer

class ButtonClickObserver(val button: View, val repository: BookingDetailsFragment2) : Observer<BookingDetailsViewModel.RouteInfo> {

    override fun onChanged(params: BookingDetailsViewModel.RouteInfo) {
        // Replaces any earlier listener on each change.
        button.setOnClickListener {
            repository.onOpenExternalLink(params)
        }
    }
}
