package app.core

import de.talnolor.emergencycontact.storage.room.EmergencyContact

/** Hears which emergency contact of the list was chosen. */
fun interface EmergencyContactListener {
    fun onContactSelected(contact: EmergencyContact)
}
