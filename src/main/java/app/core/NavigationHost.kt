package app.core

/**
 * An activity that navigates between screen stacks.
 */
interface NavigationHost {
    fun getViewNavigation(): StackNavigator?
}
