package app.core

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * Missing class, written from its caller: the snackbar action after a refused permission opens the
 * app's system settings, where the permission can be granted.
 */
class PermissionSnackbarActionListener : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", v.context.packageName, null))
        v.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
