package app.core

/** The navigation (home) icon a screen asks the app bar for; null from a screen keeps the default. */
class NavigationIconConfig(val iconType: Int)
