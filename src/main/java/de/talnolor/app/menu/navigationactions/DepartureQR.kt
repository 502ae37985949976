package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import app.core.ContextActivity

object DepartureQR : DefaultNavigationAction(
    "departure_qrcode", R.string.haf_nav_title_qr, R.drawable.haf_menu_qr
) {
    override fun execute(activity: Activity) {
        // An activity with a camera permission launcher asks for CAMERA first. Any other activity
        // is sent to TalnolorApp with the departure QR action.
        if (activity is ContextActivity) {
            activity.cameraPermissionLauncher.launch(arrayOf("android.permission.CAMERA"))
        } else {
            activity.startActivity(Intent("de.talnolor.actions.DEPARTURE_QR").apply {
                component = ComponentName(activity, TalnolorApp::class.java)
            })
        }
    }
}
