package app.core

import android.os.Bundle

/** Missing class, written from its caller: the departures menu's entry that opens the shortcut editor for the shown board. */
class ShortcutMenuAction(private val screen: StationTableResultScreen) : Runnable {
    override fun run() {
        val request = screen.facade?.request ?: return
        val editor = ShortcutEditorFragment()
        editor.arguments = Bundle().apply {
            putString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS", request.serialize(0))
        }
        findNavigator(screen).push(editor, 7)
    }
}
