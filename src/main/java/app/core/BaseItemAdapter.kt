package app.core

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Missing class, written from its callers: a RecyclerView adapter over a tree of [Item]s. The rows
 * are the root's children in order, each followed by its own rows while it is expanded. Setting
 * the root's children (or [refresh] after expanding or collapsing) applies the new rows through
 * DiffUtil, with [areItemsTheSame] and [areContentsTheSame] of the subclass.
 */
abstract class BaseItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class Item(@JvmField val type: Int = 0) {
        var parent: Item? = null
            private set
        var isExpanded = false
        internal var adapter: BaseItemAdapter? = null
        private var childItems: List<Item> = emptyList()

        val children: List<Item> get() = childItems

        fun setChildren(children: List<Item>) {
            childItems = ArrayList(children)
            childItems.forEach { it.parent = this }
            var root: Item = this
            while (root.parent != null) root = root.parent!!
            root.adapter?.refresh()
        }
    }

    open class ValueItem<T>(type: Int, @JvmField val value: T) : Item(type)

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(item: Item) {}
    }

    private var rootItem: Item? = null
    private var rows: List<Item> = emptyList()

    fun setRootItem(root: Item) {
        rootItem?.adapter = null
        rootItem = root
        root.adapter = this
        refresh()
    }

    /** The item shown at [position]. */
    fun getItem(position: Int): Item = rows[position]

    /** Shows the rows of the current tree. */
    fun refresh() {
        val old = rows
        val new = ArrayList<Item>().also { rootItem?.children?.forEach { child -> addRows(child, it) } }
        rows = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areItemsTheSame(old[oldItemPosition], new[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areContentsTheSame(old[oldItemPosition], new[newItemPosition])
        }).dispatchUpdatesTo(this)
    }

    /** Expands a collapsed item, collapses an expanded one. */
    fun toggle(item: Item) {
        item.isExpanded = !item.isExpanded
        refresh()
    }

    private fun addRows(item: Item, into: MutableList<Item>) {
        into.add(item)
        if (item.isExpanded) item.children.forEach { addRows(it, into) }
    }

    abstract fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean

    abstract fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.bind(rows[position])
    }
}
