package app.core

/**
 * Marks the entry with [tag] as the active one in the main activity's menus (the drawer's and the
 * bottom bar's), e.g. once the ticket shop was opened from it. The first argument is the case
 * number the callers pass (0); this runnable has the one case.
 */
class MainTabRunnable(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val activity: BaseNavigationActivity,
    private val tag: String
) : Runnable {
    override fun run() {
        activity.drawerManager?.setActiveItem(tag)
        activity.bottomMenuProvider?.onItemSelected(activity, tag)
    }
}
