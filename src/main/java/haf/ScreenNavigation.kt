package haf

/** The stack navigation a menu entry fills, under the name DefaultStackNavigationAction uses: [app.core.StackNavigator]. */
typealias ScreenNavigation = app.core.StackNavigator
