package app.core

import de.talnolor.utils.Text

/**
 * One home screen module: its [type] ([HomeModuleType]), its title for the editor and the
 * [identifier] it is stored under.
 */
data class HomeModuleItem(val type: Int, val title: Text, val identifier: String) {
    /** Whether a module is shown on the home screen or kept hidden by the user. */
    enum class State { VISIBLE, INVISIBLE }

    interface Listener
}

/** The home modules of the given names, in their order; unknown names are skipped. */
fun List<String>.convertToHomeModules(): List<HomeModuleItem> = HomeModules.toHomeModules(this)
