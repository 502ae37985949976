/*
 * Routes a click to one of three actions, chosen by the integer type given at construction, and
 * casts target to the class that action needs. A type and target that don't match throw
 * ClassCastException on click. Type 0 hands the click to ViewTypeSummaryItemProduct, type 1 sends
 * an emergency SMS, and any other value reports a paused usage with no location to a MapFragment.
 */
package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.rendavia.mticket.view.viewtypes.ViewTypeSummaryItemProduct
import de.talnolor.android.R
import de.talnolor.utils.AppUtils

class OnClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> ViewTypeSummaryItemProduct.a(this.target as ViewTypeSummaryItemProduct, view)
            1 -> {
                val emergencyContact = this.target as EmergencyContact
                // Without a target nothing happens, and an empty host reference likewise skips
                // sending.
                if (emergencyContact.target != null) {
                    val phoneNumber = emergencyContact.contact.phoneNumber
                    (emergencyContact.target as EmergencyTarget).host.ref?.let { ref ->
                        val host = ref as EmergencySmsHost
                        // Null message text is sent as an empty string; the dialog appears only
                        // when sendSMS returns false.
                        if (!AppUtils.sendSMS(
                                host.activity,
                                host.activity.model.text.value?.toString() ?: "",
                                phoneNumber
                            )
                        ) {
                            // The OK button has no listener, so it only dismisses the dialog.
                            AlertDialog.Builder(host.activity)
                                .setTitle(R.string.haf_emergency_not_possible)
                                .setMessage(R.string.haf_emergency_no_sms_app)
                                .setPositiveButton(R.string.haf_ok, null)
                                .show()
                        }
                    }
                }
            }
            else ->
                (this.target as MapFragment).usageTracker()
                    .trackUsage(null, "PAUSE_USAGE")
        }
    }
}
