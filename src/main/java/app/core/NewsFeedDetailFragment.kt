/*
 * Builds the list and its adapter in onCreateView. onViewCreated then reads the channel id from
 * the arguments and observes that channel from the RSS repository while the view lives. Each
 * emission sets the screen title, submits the channel's items and toggles the empty view.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.tracking.Webbug

/**
 * The items of one news channel, newest first ([NewsListAdapter]), under the channel's name; an
 * item opens in [NewsItemScreen]. The channel id comes as [EXTRA_SUBSCRIPTION_ID] in the arguments.
 */
open class NewsFeedDetailFragment : ScreenFragment() {

    private var adapter: NewsListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.haf_screen_news_feed_list, container, false)
        // Pull-to-refresh is disabled; the list changes only through the observed channel.
        view.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_news)?.isEnabled = false
        adapter = NewsListAdapter(null, NewsItemSelectedLambda(this))
        view.findViewById<RecyclerView>(R.id.news_list_view).apply {
            adapter = this@NewsFeedDetailFragment.adapter
            addItemDecoration(IndentDividerDecoration(context, R.drawable.haf_divider))
        }
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without a channel id nothing is observed, so the list stays empty.
        val channelId = arguments?.getString(EXTRA_SUBSCRIPTION_ID) ?: return
        val emptyView = view.findViewById<View>(R.id.new_empty_view)
        // Observing with viewLifecycleOwner ends with the view, so a recreated view gets a fresh
        // observer and adapter.
        RssFeedManager.instance.repository.observeChannel(channelId).asLiveData().observe(viewLifecycleOwner) { channel ->
            channel?.let { setTitle(it.channel.name) }
            adapter?.submitList(channel?.items)
            // Both a null channel and a channel without items show the empty view.
            emptyView.visibility = if (channel?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only on first display.
        Webbug.trackScreen(requireActivity(), "newsfeed-details")
    }

    companion object {
        const val EXTRA_SUBSCRIPTION_ID = "NewsFeedScreen.EXTRA_SUBSCRIPTION_ID"

        /**
         * The id goes into the arguments, which Android restores when it recreates the fragment.
         */
        @JvmStatic
        fun forChannelId(channelId: String?): NewsFeedDetailFragment = NewsFeedDetailFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_SUBSCRIPTION_ID, channelId) }
        }

        @JvmStatic
        fun newInstance(channelId: String?) = forChannelId(channelId)
    }
}

typealias NewsFeedScreen = NewsFeedDetailFragment

typealias NewsFeedDetailsScreen = NewsFeedDetailFragment
