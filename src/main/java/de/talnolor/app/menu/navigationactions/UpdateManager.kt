/*
 * Defines the update manager entry, which starts the updater activity by explicit class name
 * within the app's own package.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import de.talnolor.android.R

object UpdateManager : DefaultNavigationAction("updatemanager", R.string.haf_nav_title_updater, R.drawable.haf_menu_updatemanager) {

    override fun execute(activity: Activity) {
        val intent = Intent()
        // Because the class is named by a string, a missing activity fails only when startActivity
        // runs, with ActivityNotFoundException.
        intent.setClassName(
            activity.packageName,
            "de.talnolor.updater.MainActivity"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

}
