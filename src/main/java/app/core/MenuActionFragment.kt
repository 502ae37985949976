package app.core

/**
 * The screen base [ScreenFragment] under the name many screens use.
 */
typealias MenuActionFragment = ScreenFragment
