package app.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * The "what's new" dialog of this app version, over the given activity.
 */
class ActivityDialog(activity: Activity) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.haf_settings_whatsnew)
        .setMessage(R.string.haf_whatsnew_message)
        .setPositiveButton(R.string.haf_ok, null)
        .create()
}
