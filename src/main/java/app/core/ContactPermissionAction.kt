package app.core

import android.Manifest
import android.view.View

/**
 * The contacts notice's button: asks for the contacts permission; the answer comes back to the
 * screen's onPermissionsResult. The second argument is the case number the callers pass (0).
 */
class ContactPermissionAction(private val fragment: LocationSearchFragment, @Suppress("UNUSED_PARAMETER") case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.permissionsRequest.launch(arrayOf(Manifest.permission.READ_CONTACTS))
    }
}
