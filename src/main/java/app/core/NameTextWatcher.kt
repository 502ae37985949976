package app.core

import android.text.Editable
import de.talnolor.utils.DummyTextWatcher

/** Enables the add button of the shortcut editor while its name is not empty. */
class NameTextWatcher(val fragment: ShortcutEditorFragment) : DummyTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.addButton.isEnabled = !s.isNullOrEmpty()
    }
}
