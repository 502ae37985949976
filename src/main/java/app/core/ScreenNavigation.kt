package app.core

/** The screen navigation of a fragment, under the name the menu screens use. */
typealias ScreenNavigation = FragmentNavigation
