/*
 * Builds the news channel list screen: creating the view starts a load through NewsFeedViewModel,
 * inflates the layout and binds the refresh, list and placeholder views to the view model's
 * LiveData, so they update as results arrive. Subscription changes finish in onPermissionsResult.
 * It reads the channel the view model holds as selected; if none is selected, a granted permission
 * does nothing.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tracking.Webbug
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.launch

/**
 * Shows the list of News Channels.
 * Allows the user to subscribe to or unsubscribe from a News Channel.
 */
class NewsFeedListFragment : ScreenFragment() {

    /**
     * Scoped to the fragment rather than its view, so it outlives view recreation; loading, list
     * data and subscription changes all go through it.
     */
    val viewModel by viewModels<NewsFeedViewModel>()
    
    private var rootView: View? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var loadingIndicator: View? = null
    private var emptyView: View? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        if (AppSettings.instance.isRefreshMenuEnabled) {
            // The action reloads with the context current at click time, not the one captured
            // below.
            addMenuAction(RefreshMenuAction(0) { viewModel.load(requireContext()) })
        }

        val context = requireContext()
        // The load runs on every call of onCreateView, so each recreated view triggers a fresh
        // load.
        viewModel.load(context)

        val rootView = inflater.inflate(R.layout.haf_screen_news_feed_list, viewGroup, false).also {
            this.rootView = it
        }

        if (rootView != null) {
            swipeRefreshLayout =
                rootView.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_news)?.apply {
                    // AppSettings can switch off the refresh gesture while the listener and colors
                    // are still set.
                    setOnRefreshListener(RefreshListener4(this@NewsFeedListFragment))
                    SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
                    isEnabled = AppSettings.instance.isSwipeRefreshEnabled
                }

            loadingIndicator = rootView.findViewById(R.id.news_loading_indicator)
            emptyView = rootView.findViewById(R.id.new_empty_view)
            recyclerView = rootView.findViewById<RecyclerView>(R.id.news_list_view).apply {
                addItemDecoration(
                    IndentDividerDecoration(
                        this.context,
                        R.drawable.haf_divider
                    )
                )
            }
        }

        recyclerView?.let { rv ->
            val navigation = FragmentNavigation.provideTalnolorViewNavigation(this)
            // Item events reach NewsFeedItemListener, which gets both the view model and this
            // fragment.
            val adapter = NewsFeedAdapter(navigation, NewsFeedItemListener(viewModel, this))
            rv.adapter = adapter
            val updater = RssListUpdater(adapter)
            // Observing with viewLifecycleOwner ties the observer to this view, so a recreated
            // view registers its own and the old one is dropped.
            viewModel.feedItems.observe(viewLifecycleOwner) { updater(it) }
        }

        loadingIndicator?.let { indicator ->
            BindingUtils.bindVisibleOrGone(indicator, viewLifecycleOwner, viewModel.hasError)
        }

        emptyView?.let { placeholder ->
            BindingUtils.bindVisibleOrGone(placeholder, viewLifecycleOwner, viewModel.showEmptyState)
        }

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Title and default actions are set on attach, so they are in place before the view is
        // built.
        setTitle(context.getString(R.string.haf_nav_title_news))
        hasDefaultActions = true
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "newsfeed-overview")
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (PermissionUtils.hasNotificationPermission(result)) {
            val channel = viewModel.selectedChannel.value
            if (channel != null) {
                lifecycleScope.launch {
                    // The third argument is true exactly when the channel has no push id.
                    val noPushId = channel.pushId.isEmpty()
                    val msg = viewModel.changeSubscription(requireContext(), channel, noPushId)
                    // The context is read again after the suspending call because the fragment may
                    // have detached meanwhile; in that case no toast is shown.
                    val toastContext = context
                    if (msg != null && toastContext != null) UiUtils.showToast(toastContext, msg)
                }
            }
        } else {
            // Without notification permission, only a hint is shown on the current view.
            AboDescriptionFormatter.showPermissionHint(view)
        }
    }
}
