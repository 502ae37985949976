package app.core

import android.content.Context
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

    /** One choice of what an abo watches: its name and the monitor flags it needs. */
    class Entry(val name: String, val requiredFlags: List<String>)

    /** The choices of what [abo] can watch, from the push settings' resources. */
    @JvmStatic
    fun entries(context: Context, abo: PushAbo): List<Entry> {
        val names = context.resources.getStringArray(R.array.haf_push_monitorflags_names)
        val flags = context.resources.getStringArray(R.array.haf_push_monitorflags_flags)
        return names.indices.map { i -> Entry(names[i], flags[i].split(",").map { it.trim() }) }
    }
}
