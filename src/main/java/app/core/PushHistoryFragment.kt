/*
 * Shows the push message history in a list with pull-to-refresh. The loading spinner follows an
 * activity-scoped ProgressViewModel, while a PushHistoryViewModel supplies the merged items and
 * the empty state that decide whether the list or the empty text is shown. Pausing after a resume
 * marks all items read, and tapping an item opens its subscription or news feed.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.launch

open class PushHistoryFragment : BaseFragment2() {
    companion object {
        const val DEFAULT_ID = 0
    }

    private lateinit var pushViewModel: ProgressViewModel
    private lateinit var historyViewModel: PushHistoryViewModel

    private lateinit var emptyText: TextView
    private lateinit var historyList: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private var resumed = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the loading state is shared with the activity's other users
        // of this view model.
        pushViewModel = ViewModelProvider(requireActivity()).get(ProgressViewModel::class.java)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setTitle(requireContext().getString(R.string.haf_text_push_messages))
        val view: View = inflater.inflate(R.layout.haf_screen_push_history, container, false)
        emptyText = view.findViewById(R.id.text_push_history_empty)
        historyList = view.findViewById(R.id.list_push_history)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        swipeRefresh.isEnabled = AppSettings.instance.isSwipeRefreshEnabled()
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh)

        // The factory's create builds a new instance on every onCreateView. It is not kept in a
        // ViewModelStore.
        historyViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(PushHistoryViewModel::class.java)

        pushViewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            swipeRefresh.isRefreshing = loading
        }
        // The empty text is shown while the history is empty, and the list is shown otherwise.
        bindVisibility(emptyText, historyViewModel.isEmpty)
        bindVisibility(historyList, historyViewModel.isEmpty.map { x -> !x })

        val listAdapter = ItemListAdapter(PushHistoryClickListener())
        historyViewModel.mergedItems.observe(viewLifecycleOwner) { items ->
            listAdapter.setItems(items)
        }
        historyList.setAdapter(listAdapter)

        swipeRefresh.setOnRefreshListener {
            historyViewModel.reload()
            // Right after reload the spinner is set from the current loading state. If loading is
            // not already true, it stops at once instead of waiting for an update.
            swipeRefresh.isRefreshing = pushViewModel.loadingState.value == true
        }

        return view
    }

    final override fun onPause() {
        super.onPause()
        // The flag ensures markAllRead runs only for a pause that follows onResume, and at most
        // once per resume. It runs in the view model's scope rather than the fragment's.
        if (resumed) {
            resumed = false
            historyViewModel.viewModelScope.launch {
                historyViewModel.markAllRead()
            }
        }
    }

    final override fun onResume() {
        super.onResume()

        Webbug.trackScreen(requireActivity(), "pushcenter-history")
        resumed = true
    }

    inner class PushHistoryClickListener : ItemListAdapter.AdapterListener {
        /**
         * PushAbo items open directly and AboWithEvents items open their abo. RssChannel items
         * push a news feed screen for the channel id. Any other item is ignored.
         */
        override fun onItemClick(item: Any?) {
            if (item is PushAbo) {
                PushAboActions(item, null).openPushAbo(requireActivity(), FragmentNavigation.getViewNavigation(this@PushHistoryFragment))
                return
            }
            if (item is AboWithEvents) {
                PushAboActions(item.abo, null).openPushAbo(requireActivity(), FragmentNavigation.getViewNavigation(this@PushHistoryFragment))
                return
            }
            if (item is RssChannel) {
                FragmentNavigation.getViewNavigation(this@PushHistoryFragment).pushScreen(NewsFeedScreen.newInstance(item.id), 7)
            }
        }
    }
}
