package app.core

import android.view.View
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/** A click on a row of the emergency contact list (kind 0): tells the adapter's listener. */
class EmergencyContactClickAction(
    val kind: Int,
    val adapter: EmergencyContactAdapter,
    val contact: EmergencyContact,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener?.onContactSelected(contact)
    }
}
