/*
 * Shows a snackbar asking for location permission, whose action button opens the app's system
 * permission settings. The object offers the same call as a static method for callers that cannot
 * use extensions.
 */
package de.talnolor.utils

import android.content.Context
import android.view.View
import de.talnolor.common.R
import de.talnolor.utils.material.SnackbarUtils

@JvmOverloads
fun View.showLocationPermissionSnackbar(context: Context, position: Int = 0) {

    val message = context.getString(R.string.haf_permission_location_snackbar)
    SnackbarUtils.showSnackbar(this, message, position, context.getString(R.string.haf_permission_location_snackbar_action)) {
        AppUtils.openSystemPermissionSettingsForApp(context)
    }
}

/** The functions above as members of PermissionSnackbarUtils, the name the Java and Kotlin callers use. */
object PermissionSnackbarUtils {
    /**
     * JvmStatic together with JvmOverloads lets Java call this statically, with or without
     * position.
     */
    @JvmStatic
    @JvmOverloads
    fun showLocationPermissionSnackbar(self: View, context: Context, position: Int = 0) = self.showLocationPermissionSnackbar(context, position)
}
