/*
 * Binds a list of arbitrary values to plain full-width TextViews. DatedListItem entries show
 * description and text on two lines, bold when highlighted, with their icon at the start. Other
 * values show their toString. setItems replaces the whole list and redraws every row.
 */
package app.core

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of dated entries ([DatedListItem]: description over text, new ones in bold, with their
 * icon); a tap hands the entry's value to [listener].
 */
class ItemListAdapter(val listener: AdapterListener?) : RecyclerView.Adapter<ItemListAdapter.ItemHolder>() {
    private var items: List<Any?> = emptyList()

    interface AdapterListener {
        fun onItemClick(item: Any?)
    }

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(items: List<Any?>?) {
        /**
         * Null becomes an empty list, so getItemCount returns 0.
         */
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ItemHolder(text)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val text = holder.text
        if (item is DatedListItem<*>) {
            text.text = item.description + "\n" + item.text
            text.setTypeface(null, if (item.highlighted) Typeface.BOLD else Typeface.NORMAL)
            text.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null)
        } else {
            text.text = item?.toString()
        }
        // A dated entry reports its wrapped value to the listener, and any other item reports
        // itself, null included.
        text.setOnClickListener { listener?.onItemClick(if (item is DatedListItem<*>) item.value else item) }
    }
}
