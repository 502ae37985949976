/*
 * Gives every row a plain TextView, whatever its view type. TextHolder picks the text and the
 * weight by the node's class.
 */
package app.core

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A [NodeAdapter] of text rows: [TitledItem]s as bold headings, [FieldItem]s as "name: value". */
class NodeAdapterImpl : NodeAdapter() {

    class TextHolder(val text: TextView) : NodeAdapter.Holder(text) {
        override fun bind(node: NodeAdapter.Node) {
            // Nodes of any other class leave the recycled text as it was.
            when (node) {
                is TitledItem -> {
                    text.text = node.title
                    // The weight is set in both branches, so a row reused after a heading loses
                    // its bold.
                    text.setTypeface(null, Typeface.BOLD)
                }
                is FieldItem -> {
                    // A name "Zone" with value "2" shows "Zone: 2".
                    text.text = node.name + ": " + node.value
                    text.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeAdapter.Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TextHolder(text)
    }
}
