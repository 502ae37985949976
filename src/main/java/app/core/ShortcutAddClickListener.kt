package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Adds the shortcut the editor [fragment] shows, under its name and options, then leaves the editor. */
class ShortcutAddClickListener(val fragment: ShortcutEditorFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext().applicationContext
        val name = fragment.nameInput.text.toString()
        val autoRequest = fragment.autoRequestBox.isChecked
        val currentTime = fragment.currentTimeBox.isChecked
        fragment.lifecycleScope.launch {
            fragment.editorModel.save(context, name, autoRequest, currentTime)
            fragment.handleBackAction()
        }
    }
}
