package app.core

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssEvent
import de.talnolor.home.view.HomeModuleRssView
import de.talnolor.home.view.RssItemAdapter

/** The home RSS module's items in the order of the news list: newest first. */
typealias RssItemComparator = NewsListAdapter.NewsItemDateComparator

/** Shows the home RSS module's channel: its items in the module's list and its name as the caption. */
class ChannelObserver(private val view: HomeModuleRssView) : Observer<ChannelWithItems?> {
    override fun onChanged(value: ChannelWithItems?) {
        view.adapter.updateItems(value)
        view.showChannelTitle(value)
    }
}

/** A failed refresh of the news feeds shows its message in the home RSS module; a good one clears it. */
class ChannelContentHandler(private val view: HomeModuleRssView) : Observer<RssEvent?> {
    override fun onChanged(value: RssEvent?) {
        view.setErrorMessage((value as? RssEvent.Error)?.message)
    }
}

/** The home RSS module's listener of its list (RssItemAdapter.adapterListener): the module and the navigation its items open in. */
class RssAdapterListener(@JvmField val view: HomeModuleRssView, @JvmField val navigation: FragmentNavigation) : RssItemAdapter.AdapterListener

/**
 * A tap on an item of the home RSS module opens the item ([NewsItemScreen]) under the module's caption, through the
 * list's [RssAdapterListener] (none: nothing opens). The RSS half of the compiler-merged HomeRssClickListener,
 * whose other half belongs to a booking map screen that is not in the build.
 */
class RssModuleItemClickListener(private val adapter: RssItemAdapter, private val holder: RssItemAdapter.RssItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listener = adapter.adapterListener as? RssAdapterListener ?: return
        val item = holder.item ?: return
        listener.navigation.show(NewsItemScreen.create(listener.view.caption, item), 7)
    }
}
