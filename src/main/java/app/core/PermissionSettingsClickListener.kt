/*
 * On click, opens this app's system permission settings through the view's context.
 */
package app.core

import android.view.View
import de.talnolor.utils.AppUtils

class PermissionSettingsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.openSystemPermissionSettingsForApp(v.context)
    }
}
