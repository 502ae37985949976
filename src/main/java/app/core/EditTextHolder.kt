/*
 * Binds a preference text item to an EditText row and passes each edit back to the bound item's
 * change callback.
 */
package app.core

import android.text.Editable
import android.view.View
import android.widget.EditText
import de.talnolor.utils.DummyTextWatcher

class EditTextHolder(itemView: View) : NodeAdapter.Holder(itemView) {

    private var boundNode: PreferenceTextItem? = null

    private val watcher = object : DummyTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            boundNode?.onChange?.invoke(s ?: "")
        }
    }

    override fun bind(node: NodeAdapter.Node) {
        if (node is PreferenceTextItem) {
            boundNode = node
            (itemView as EditText).apply {
                // Detaching the watcher around setText keeps a rebind from reporting its own text
                // as an edit, and keeps watchers from stacking up.
                removeTextChangedListener(watcher)
                hint = node.title
                setText(node.text())
                addTextChangedListener(watcher)
            }
        }
    }
}
