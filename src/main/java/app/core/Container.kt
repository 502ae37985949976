package app.core

/**
 * The containers of the main activity that a [StackNavigator] fills (also named
 * `ViewNavigation.Container`, `TalnolorViewNavigation.Type` and `NavigationState.NavigationKey` by its callers).
 */
enum class Container {
    MAIN
}
