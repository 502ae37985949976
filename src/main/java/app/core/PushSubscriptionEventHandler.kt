package app.core

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import de.talnolor.utils.material.SnackbarUtils
import haf.TalnolorSubscriptionRequest

/**
 * Answers the interval subscription request of a [ConnectionOverviewFragment]: an abo is loaded
 * into the fragment's [PushEditViewModel] to be set up in a [PushSubscriptionFragment] once the user agreed, and the message's text, if any, is shown.
 */
class PushSubscriptionEventHandler(private val fragment: ConnectionOverviewFragment) :
    Observer<ConnectionOverviewViewModel.SubscriptionMessage> {
    override fun onChanged(value: ConnectionOverviewViewModel.SubscriptionMessage) {
        if (value is ConnectionOverviewViewModel.SubscriptionMessage.AboMessage) {
            fragment.aboViewModel.loadAbo(value.abo, false)
            // the setup opens once the user agreed and allowed notifications (ConnectionOverviewFragment.onPermissionsResult)
            TalnolorSubscriptionRequest.runIfUserHasAgreed(fragment.requireContext(), fragment, fragment.permissionsRequest)
        }
        val text = value.text?.get(fragment.requireContext()) ?: return
        val view = fragment.view ?: return
        SnackbarUtils.createSnackbar(view, text, Snackbar.LENGTH_LONG).show()
    }
}
