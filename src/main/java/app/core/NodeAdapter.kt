package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a tree of [Node]s: every node under [root], depth first, one row each; the holders
 * made for a node's [Node.viewType] bind it.
 */
abstract class NodeAdapter : RecyclerView.Adapter<NodeAdapter.Holder>() {

    /** One node of the tree; [add] appends a child. */
    open class Node(val viewType: Int = 0) {
        val children = ArrayList<Node>()

        fun add(node: Node) {
            children.add(node)
        }
    }

    abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(node: Node)
    }

    abstract class NodeViewHolder(itemView: View) : Holder(itemView)

    private var rows: List<Node> = emptyList()

    var root: Node = Node()
        set(value) {
            field = value
            rows = ArrayList<Node>().also { collect(value, it) }
            notifyDataSetChanged()
        }

    private fun collect(node: Node, into: MutableList<Node>) {
        for (child in node.children) {
            into.add(child)
            collect(child, into)
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].viewType

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(rows[position])
    }
}
