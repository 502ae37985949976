/*
 * Defines a more-screen menu action with no badge and no key, shown with the what's-new title and
 * icon.
 */
package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import app.core.ActivityDialog

object WhatsNew : MoreScreenAction {

    override val tag = ""
    override val hasBadge = false

    override val key: String? = null
    override val title = de.talnolor.android.R.string.haf_settings_whatsnew
    override val icon = de.talnolor.android.R.drawable.haf_ic_settings_whatsnew

    /**
     * Each call creates a new ActivityDialog for the given activity and shows its dialog.
     */
    override fun execute(activity: Activity) {
        ActivityDialog(activity).dialog.show()
    }
}
