package app.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/** Asks whether to sign out of the app account, and does so. */
class LogoutDialog(activity: Activity) {
    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.haf_nav_title_logout)
        .setMessage(R.string.haf_logout_question)
        .setPositiveButton(R.string.haf_yes) { _, _ -> CloudServiceClient.logout() }
        .setNegativeButton(R.string.haf_no, null)
        .create()

    fun show() = dialog.show()
}
