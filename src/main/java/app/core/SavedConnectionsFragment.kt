/*
 * Shows saved connections as up to two tabs, future and past trips, each a HistoryListFragment
 * configured through Bundle arguments. Both tabs depend on the ENABLE_STORED_CONNECTIONS setting;
 * when it is false the pager helper gets an empty tab list. Connection events from a view model
 * are tracked and then open the chosen history item, while its error events show a toast. Screen
 * tracking follows the selected tab: once for the tab selected after setup, then on each reported
 * change.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.FragmentTabbedViewPagerHelper
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.livedata.observeEvent

class SavedConnectionsFragment : ScreenFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_saved_connections)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helper: TabbedViewPagerHelper = FragmentTabbedViewPagerHelper(this)
        val tabs: MutableList<TabItem> = mutableListOf<TabItem>()

        // The viewModels delegate scopes this view model to the fragment, while the observers
        // below are bound to the view lifecycle owner.
        val historyViewModel2: HistoryViewModel2 by viewModels()

        // Tracks the opening first, then hands the emitted item to HistoryItemHandler together
        // with this fragment's navigation.
        historyViewModel2.connection.observeEvent(viewLifecycleOwner) {
            trackConnectionBookmark()
            HistoryItemHandler.openItem(requireActivity(), FragmentNavigation.provideTalnolorViewNavigation(this), it)
        }

        // Empty error strings are ignored, so only a non-empty message raises a short toast.
        historyViewModel2.error.observeEvent(viewLifecycleOwner) { error: String ->
            if (error.isNotEmpty()) {
                requireActivity().let {
                    Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
                }
            }
        }

        if (AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            val src: HistoryDataSource = HistoryDataSource.FUTURE_CONNECTION

            val emptyStringId = R.string.haf_no_future_trips
            val addStringId = R.string.haf_add_future_trips

            val list = HistoryListFragment()

            val b = Bundle()

            // The arguments carry the future-connection source, a false SHOW_TMT_BAR flag and
            // string resources for the empty and add texts.
            b.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", src)
            b.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", false)
            b.putInt("de.talnolor.arguments.EMPTY_TEXT", emptyStringId)
            b.putInt("de.talnolor.arguments.ADD_TEXT", addStringId)

            list.arguments = b

            tabs.add(
                TabItem(
                    "FUTURE_STORED_CONNECTION",
                    R.string.haf_history_title_future_trips,
                    R.drawable.haf_ic_journey, list
                )
            )
        }

        // This checks the same setting as the future tab, so the two tabs are either both added,
        // future first, or both absent.
        if (AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            val src: HistoryDataSource = HistoryDataSource.PAST_CONNECTION

            val emptyStringId = R.string.haf_no_past_trips
            val list = HistoryListFragment()

            val b = Bundle()

            b.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", src)
            b.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", false)
            b.putInt("de.talnolor.arguments.EMPTY_TEXT", emptyStringId)
            // ADD_TEXT is 0 here, so the past tab gets no add-text resource, unlike the future
            // tab.
            b.putInt("de.talnolor.arguments.ADD_TEXT", 0)

            list.arguments = b

            tabs.add(
                TabItem(
                    "PAST_STORED_CONNECTION",
                    R.string.haf_history_title_past_trips,
                    R.drawable.haf_ic_journey, list
                )
            )
        }

        helper.setupTabs(
            tabs,
            view,
            R.id.tabhost_history)

        // Turns off swiping, so swipes do not change the selected tab.
        helper.swipeEnabled = false

        // track the screen whenever the selected tab changes
        helper.observeSelectedTab(viewLifecycleOwner) {
            // The selected tab arrives untyped and is cast to the String tag given to each TabItem
            // above.
            val selectedTab = it as String
            trackScreenForTab(selectedTab)
        }

        // register first screen manually
        val tab = helper.selectedTabTag
        // A null tag tracks nothing.
        if (tab != null) {
            trackScreenForTab(tab)
        }

        hasDefaultActions = true
    }

    /**
     * Maps the two tab tags to tracking screen names. Any other tag, or null, tracks nothing.
     */
    fun trackScreenForTab(selectedTab: String?) {
        if (selectedTab == "FUTURE_STORED_CONNECTION") {
            Webbug.trackScreen(requireActivity(), "mytrips-active")
        } else if (selectedTab == "PAST_STORED_CONNECTION") {
            Webbug.trackScreen(requireActivity(), "mytrips-ended")
        }
    }

    /** A stored connection was opened from the list. */
    private fun trackConnectionBookmark() {
        Webbug.trackEvent("mytrips-connection-opened")
    }

}
