/*
 * Exposes the repository's emergency contacts and whether another contact may be added. The limit
 * flag and the maximum count are read once from AppSettings when the companion loads.
 */
package app.core

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import de.talnolor.emergencycontact.storage.room.EmergencyContact

class EmergencyContactViewModel(application: Application) : AndroidViewModel(application) {
    val contacts: LiveData<List<EmergencyContact>> = EmergencyContactRepository.getInstance(application).contacts

    // further contacts may be added unless the configured limit is reached
    val canAddContact: LiveData<Boolean> = contacts.map { !LIMIT_ENABLED || it.size < MAX_COUNT }

    companion object {
        /**
         * The defaults are limit off and a maximum of 5; with the limit on and 5 contacts,
         * canAddContact is false.
         */
        @JvmField
        val LIMIT_ENABLED: Boolean = AppSettings.instance.getBoolean("EMERGENCY_CONTACT_LIMIT_ENABLED", false)

        @JvmField
        val MAX_COUNT: Int = AppSettings.instance.getInt("EMERGENCY_CONTACT_MAX_COUNT", 5)
    }
}
