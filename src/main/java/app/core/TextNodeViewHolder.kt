/*
 * Shows a TextSegment node's text in the item's TextView; other node types leave the view
 * unchanged.
 */
package app.core

import android.view.View
import android.widget.TextView

class TextNodeViewHolder(itemView: View) : NodeViewHolder(itemView) {

    override fun bind(node: TreeNode) {
        if (node is TextSegment) {
            val tv = itemView as TextView

            tv.text = node.text
        }
    }
}
