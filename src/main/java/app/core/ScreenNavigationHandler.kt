/*
 * If the current screen is a TitledScreen, shows a dialog with its title and a listener bound to
 * the navigation and stack; any other screen returns false.
 */
package app.core

import androidx.fragment.app.FragmentActivity

class ScreenNavigationHandler : NavigationHandler {

    override fun handleScreenNavigation(
        activity: FragmentActivity,
        screenNavigation: ViewNavigationProvider,
        stack: ActiveFragment
    ): Boolean {
        return (screenNavigation.getCurrentScreen() as? TitledScreen)?.let {
            showDialog(
                activity, it.getTitle(),
                ScreenNavigationListener(screenNavigation, stack)
            )
        } != null
    }
}
