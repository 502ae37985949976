package app.core

import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider

/**
 * Sets the activity title for the stack [tag]: the title of the screen on top, else the title of
 * the stack's menu entry, or of the stack itself.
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
        // a stack that no menu lists (the web shop's, the favourites) is titled by its own action
        val action = NavigationActionProvider.getActionByTag(tag) ?: activity.viewNavigation?.currentStack as? NavigationAction ?: return
        activity.title = activity.getString(action.title)
    }
}
