package app.core

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * A [NodeAdapter.NodeViewHolder] implementation to bind [SwitchNode]s that
 * use a [SwitchMaterial] as item view.
 */
internal class SwitchViewHolder(itemView: View) : NodeAdapter.NodeViewHolder(itemView) {

    /**
     * Use the item view as SwitchMaterial.
     * Set the node information to the toggle.
     * Set a listener to handle changes.
     */
    override fun bind(node: NodeAdapter.Node) {
        // Any other node type leaves the view unchanged.
        if (node !is SwitchNode) return

        (itemView as SwitchMaterial).run {
            // The listener is cleared first so that setting isChecked on a recycled view does not
            // notify the previously bound node.
            setOnCheckedChangeListener(null)
            text = node.title
            isChecked = node.checkedState()
            setOnCheckedChangeListener(node.onCheckedChangeListener)
        }
    }
}
