/*
 * One click listener shared by two screens. The value of action decides how the owner is cast, and
 * a mismatched owner throws ClassCastException.
 */
package app.core

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Navigation click listener: action 0 invokes the pick destination callback of [HistoryFlyout],
 * any other action handles the code lock of [NextbikeBookingDetailsFragment].
 */
internal class NavigationClickListener(private val owner: LifecycleOwner, private val action: Int) :
        View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val flyout = owner as HistoryFlyout
                flyout.onPickDestinationClicked.invoke()
            }
            else -> {
                val fragment = owner as NextbikeBookingDetailsFragment
                val viewModel = fragment.viewModel
                // Only an explicit false fetches the code lock. Both true and a null (unset) value
                // navigate back instead.
                if (viewModel.hasCodeLock.getValue() == false) {
                    // The fetch runs in the view model's scope, so it continues after the click
                    // and is cancelled together with the view model.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchCodeLock()
                    }
                } else {
                    FragmentNavigation.from(fragment).goBack()
                }
            }
        }
    }
}
