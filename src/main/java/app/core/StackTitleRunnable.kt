package app.core

import de.talnolor.app.menu.NavigationActionProvider

/**
 * Sets the activity title for the stack [tag]: the title of the screen on top, else the title of
 * the stack's menu entry.
 */
class StackTitleRunnable(
    private val kind: Int,
    private val activity: BaseNavigationActivity,
    private val tag: String
) : Runnable {
    override fun run() {
        val screenTitle = activity.viewNavigation?.mainContainerFragment?.title
        if (!screenTitle.isNullOrEmpty()) {
            activity.title = screenTitle
            return
        }
        val action = NavigationActionProvider.getActionByTag(tag) ?: return
        activity.title = activity.getString(action.title)
    }
}
