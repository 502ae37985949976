package de.talnolor.ui.view

import androidx.fragment.app.Fragment
import app.core.HistoryDataSource
import app.core.HistoryListFragment
import app.core.TabItem
import de.talnolor.android.R

/** The history tabs under the name the widget setup gives them. */
typealias HistoryViewPagerHelper = HistoryTabbedViewPagerHelper

/** History tabs: the recent locations, requests and stored connections, each a [HistoryListFragment]. */
open class HistoryTabbedViewPagerHelper(fragment: Fragment) : TabbedViewPagerHelper(fragment) {

    companion object {
        @JvmStatic
        fun addLocationTab(tabs: MutableList<in TabItem>, showTakeMeThere: Boolean) {
            tabs.add(TabItem("loc", R.string.haf_history_tab_locations, 0,
                HistoryListFragment.newInstance(HistoryDataSource.START, showTakeMeThere, R.string.haf_history_empty)))
        }

        @JvmStatic
        fun addConnectionTab(tabs: MutableList<in TabItem>, showTakeMeThere: Boolean) {
            tabs.add(TabItem("cr", R.string.haf_history_tab_connections, 0,
                HistoryListFragment.newInstance(HistoryDataSource.CONNECTION_REQUEST, showTakeMeThere, R.string.haf_history_empty)))
        }

        @JvmStatic
        fun addStoredConnectionTab(tabs: MutableList<in TabItem>) {
            tabs.add(TabItem("cro", R.string.haf_history_tab_stored, 0,
                HistoryListFragment.newInstance(HistoryDataSource.FUTURE_CONNECTION, false, R.string.haf_no_future_trips)))
        }

        @JvmStatic
        fun addStationTab(tabs: MutableList<in TabItem>) {
            tabs.add(TabItem("st", R.string.haf_history_tab_stations, 0,
                HistoryListFragment.newInstance(HistoryDataSource.STATION, false, R.string.haf_history_empty)))
        }
    }
}
