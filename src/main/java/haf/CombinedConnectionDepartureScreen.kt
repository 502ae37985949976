package haf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.ScreenFragment
import app.core.TabItem
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.ui.view.TabbedViewPagerHelper

/**
 * Missing class, written from its caller (nav CombinedConnectionDeparture): the trip planner's and
 * the departures' request screens, as their stack actions make them, in two tabs of one screen.
 */
class CombinedConnectionDepartureScreen : ScreenFragment() {

    /** The two tabs: trip search and departures. */
    val tabs = TabbedViewPagerHelper(this)

    init {
        setTitle(R.string.haf_nav_title_combined_con_dep)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            id = View.generateViewId()
        }
        val activity = requireActivity()
        tabs.setupTabs(listOf(ConnectionSearch, StationTable).map { TabItem(it.tag, it.title, it.icon, it.createScreen(activity)) }, host, host.id)
        return host
    }
}
