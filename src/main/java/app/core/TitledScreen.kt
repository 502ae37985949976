package app.core

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A screen that asks before it is left for another stack; [getTitle] is the question shown.
 */
interface TitledScreen {
    fun getTitle(): String?
}

/**
 * Shows the question whether to leave the current screen; [listener] gets the answer. Null when nothing is asked.
 */
fun showDialog(activity: Activity, title: String?, listener: DialogInterface.OnClickListener): AlertDialog? {
    if (title == null || activity.isFinishing) {
        return null
    }
    return AlertDialog.Builder(activity)
        .setMessage(title)
        .setPositiveButton(android.R.string.ok, listener)
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
