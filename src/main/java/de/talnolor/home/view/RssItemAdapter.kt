/*
 * Binds RSS items to pager pages. Each update replaces the list with the channel's items sorted by
 * RssItemComparator. DiffUtil then dispatches only the differences. In right-to-left layouts,
 * positions are mirrored so the first page shows the last item. Each holder inflates the item
 * layout, registers a click listener with the adapter and itself, and toggles the image view per
 * item.
 */
package de.talnolor.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.RssItemBinder
import app.core.RssModuleItemClickListener
import app.core.RssItemComparator
import de.talnolor.android.R
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.AppUtils
import de.talnolor.utils.Bindable
import de.talnolor.utils.ViewUtils
import java.util.ArrayList

class RssItemAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var items: MutableList<RssItem> = ArrayList()

    @JvmField val isRtl: Boolean

    @JvmField var adapterListener: AdapterListener? = null

    init {
        isRtl = AppUtils.isRtl(context)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newChannel: ChannelWithItems?) {
        // A null channel yields an empty list, so every old item is dispatched as removed. newList
        // is the channel's own list: it becomes items and is sorted in place, which reorders the
        // channel's list as well.
        val newList = newChannel?.items ?: ArrayList()
        // Snapshot taken before the replacement so the diff compares old and new contents.
        val oldList: List<RssItem> = ArrayList(items)
        items = newList
        newList.sortWith(RssItemComparator())
        // The diff runs on the already sorted list, matching the order that binding reads.
        val diffResult = DiffUtil.calculateDiff(RssItemDiffCallback(oldList, newList))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.haf_view_home_module_rss_item, parent, false)
        return RssItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // E.g. with 5 items in RTL, position 0 binds items[4].
        val positionInRange = if (isRtl) itemCount - position - 1 else position
        (holder as RssItemViewHolder).bind(items[positionInRange])
    }

    inner class RssItemViewHolder(view: View) : RecyclerView.ViewHolder(view),
        Bindable<RssItem> {
        /**
         * Set on every bind; the holder itself is passed to the click listener.
         */
        @JvmField var item: RssItem? = null

        init {
            view.setOnClickListener(RssModuleItemClickListener(this@RssItemAdapter, this))
        }

        override fun bind(modelItem: RssItem) {
            item = modelItem
            RssItemBinder.bind(itemView, modelItem, null)
            // Shown only when the item has an image that reports valid.
            ViewUtils.setVisible(itemView.findViewById<ImageView>(R.id.news_item_image),
                modelItem.image != null && modelItem.image.isValid)
        }
    }

    interface AdapterListener
}
