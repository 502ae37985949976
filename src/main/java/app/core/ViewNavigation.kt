package app.core

/**
 * The main activity's navigation under all the names its callers use; [StackNavigator] is the one implementation.
 */
interface ViewNavigation : FragmentNavigation, ViewNavigationProvider
