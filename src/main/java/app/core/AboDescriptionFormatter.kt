package app.core

import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R

/** Texts and hints about push abos. */
object AboDescriptionFormatter {
    /** Tells the user that notifications are off, so the abo's alerts cannot be shown. */
    @JvmStatic
    fun showPermissionHint(view: View?) {
        if (view == null) return
        Snackbar.make(view, R.string.haf_push_notifications_disabled, Snackbar.LENGTH_LONG).show()
    }
}
