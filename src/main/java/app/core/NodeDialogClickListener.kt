/*
 * On click, shows a dialog listing the item keys of a CheckableSelectionNode, and a chosen item
 * goes to SelectionClickListener. Any other NodeTree.Node type fails the cast with
 * ClassCastException.
 */
package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton

class NodeDialogClickListener(
    private val button: MaterialButton,
    private val node: NodeTree.Node
) : View.OnClickListener {
    override fun onClick(view: View) {
        val selectableItems: Array<String> =
            (node as CheckableSelectionNode).items.keys.toTypedArray()
        AlertDialog.Builder(button.context)
            .setItems(selectableItems, SelectionClickListener(node, 0))
            .show()
    }

}
