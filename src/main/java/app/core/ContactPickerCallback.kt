/*
 * Forwards a non-null Uri from an activity result to the contact callback; a null result is
 * dropped.
 */
package app.core

import android.net.Uri

import androidx.activity.result.ActivityResultCallback

class ContactPickerCallback(
    private val onContactReceived: ContactCallback
) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        result?.let {
            onContactReceived.invoke(it)
        }
    }
}
