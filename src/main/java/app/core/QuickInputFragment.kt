/*
 * Shows a tabbed history panel and passes the history view model's one-shot events to handlers
 * tied to the view lifecycle. onCreateView inflates the layout, subscribes to smart location,
 * station, connection and origin candidate events, then builds the tab pages and hands them to
 * HistoryTabbedViewPagerHelper. The tab names come from the fragment arguments, or from the app
 * configuration when none are given, and TMT permission comes from a second argument.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener
import de.talnolor.ui.view.HistoryTabbedViewPagerHelper
import de.talnolor.utils.livedata.observeEvent

/**
 * QuickInputFragment
 *
 * zeigt den Verlauf in einem TabbedViewPager an
 */
class QuickInputFragment : ScreenFragment() {
    // looked up in the fragment's current store: the navigator adds the same instance again after it was removed
    private val historyViewModel get() = ViewModelProvider(this)[HistoryViewModel2::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again on the next onCreateView.
        historyViewModel.smartLocation.observeEvent(viewLifecycleOwner) { SwitchingObserver(this, 0).onChanged(it) }
        historyViewModel.station.observeEvent(viewLifecycleOwner) { HistoryItemObserver(this).onChanged(it) }
        historyViewModel.connection.observeEvent(viewLifecycleOwner) { HistoryItemObserver(this).onChanged(it) }
        // A single listener is created per view and reused for every origin candidate event.
        val itemListener = ConnectionTakeMeThereItemListener(requireContext(), FragmentNavigation.of(this), viewLifecycleOwner, 1)
        historyViewModel.originCandidate.observeEvent(viewLifecycleOwner) { itemListener.onItemClick(it) }
        // without tabs in the arguments the configured standalone history tabs are shown
        val tabs = arguments?.getStringArray(EXTRA_TABS) ?: AppConfig.instance.getStringArray("STANDALONE_HISTORY_TABS", "")
        // A missing arguments bundle or a missing key both give false.
        val tmtAllowed = arguments?.getBoolean(EXTRA_TMT_ALLOWED, false) ?: false
        HistoryTabbedViewPagerHelper(this).setupTabs(tabPages(tabs, tmtAllowed), view, R.id.tabhost_history)
        return view
    }

    /**
     * Maps tab names to pages in order; null or unknown names are skipped, so ["CONNECTION", "X",
     * "LOCATION"] gives a connection page followed by a location page.
     */
    private fun tabPages(tabs: Array<out String?>, tmtAllowed: Boolean): List<Any> {
        val pages = ArrayList<Any>()
        for (tab in tabs) {
            if (tab == null) continue
            when (tab) {
                "LOCATION" -> HistoryTabbedViewPagerHelper.addLocationTab(pages, false)
                "CONNECTION" -> HistoryTabbedViewPagerHelper.addConnectionTab(pages, tmtAllowed)
                "STORED_CONNECTION" -> HistoryTabbedViewPagerHelper.addStoredConnectionTab(pages)
            }
        }
        return pages
    }

    companion object {
        /**
         * Argument keys for the tab name array and the TMT flag read in onCreateView.
         */
        private const val EXTRA_TABS = "de.talnolor.ui.history.screen.TABS"
        private const val EXTRA_TMT_ALLOWED = "de.talnolor.ui.history.screen.TMT_ALLOWED"
    }
}
