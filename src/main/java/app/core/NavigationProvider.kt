package app.core

// The screen navigation under the name the trip request screen gives it.
typealias NavigationProvider = FragmentNavigation
