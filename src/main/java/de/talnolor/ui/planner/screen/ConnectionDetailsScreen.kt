package de.talnolor.ui.planner.screen

import app.core.ScreenFragment

/**
 * The connection details screen. Only its choice-dialog entries are in the build so far; the
 * screen itself comes with the connection details.
 */
open class ConnectionDetailsScreen : ScreenFragment() {

    /** An entry of the screen's choice dialogs: the text shown and what a tap on it does. */
    class LabeledAction(@JvmField val label: String, @JvmField val action: Runnable)
}
