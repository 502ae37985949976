/*
 * Defines the tutorial menu entry, also marked as a MoreScreenAction, which shows a new tutorial
 * dialog over the activity each time it runs.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import app.core.TutorialDialog

object Tutorial : DefaultNavigationAction("tutorial", R.string.haf_nav_title_tutorial, R.drawable.haf_menu_tutorial, "tutorial"), MoreScreenAction {

    override fun execute(activity: Activity) {
        TutorialDialog(activity).show()
    }

}
