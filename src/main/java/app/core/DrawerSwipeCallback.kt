package app.core

/** Opens the side drawer when the user swipes across the toolbar. */
class DrawerSwipeCallback(private val activity: BaseNavigationActivity) : Runnable {
    override fun run() {
        val drawer = activity.drawerManager ?: return
        if (!drawer.isDrawerOpen && !drawer.isDrawerDisabled) {
            drawer.showMenu()
        }
    }
}
