/*
 * Registers two activity-result launchers on the given caller at construction. One requests the
 * contacts-reading permission; the other opens the system contact list and hands the chosen
 * contact URI to the supplied callback.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult

class ContactPicker(
    activityResultCaller: ActivityResultCaller,
    onContactReceived: ContactCallback
) {

    var lastPickTime: Long = 0
    val requestPermissionLauncher: ActivityResultLauncher<Unit>
    val pickContactLauncher: ActivityResultLauncher<Int>
    var anchorView: View? = null

    init {
        // The permission is fixed at registration, so this launcher takes Unit; the result goes to
        // PermissionCallback, which holds this picker.
        requestPermissionLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            Manifest.permission.READ_CONTACTS,
            PermissionCallback(this)
        )
        pickContactLauncher = activityResultCaller.registerForActivityResult(
            PickContactContract(),
            ContactPickerCallback(onContactReceived)
        )

    }

    class PickContactContract : ActivityResultContract<Int, Uri?>() {
        /**
         * The Int input is ignored, so every launch builds the same pick intent.
         */
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.data
            } else {
                null
            }
        }
    }
}
