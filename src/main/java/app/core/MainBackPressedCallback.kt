package app.core

import androidx.activity.OnBackPressedCallback

/**
 * The activity's last back handler, under the stack navigator's: an open drawer is closed; else,
 * once the startup tasks allow it, the activity ends.
 */
class MainBackPressedCallback(private val activity: BaseNavigationActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val drawer = activity.drawerManager
        if (drawer != null && drawer.isDrawerOpen) {
            drawer.closeDrawer()
        } else if (activity.backPressEnabled) {
            activity.finish()
        }
    }
}
