/*
 * Stack navigation entry that creates a new EventOverviewFragment on each call, registered under
 * the events tag and the events key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.EventOverviewFragment
import app.core.ScreenFragment

object Events : StackNavigationAction(
    "events", R.string.haf_nav_title_events, R.drawable.haf_menu_event, "events"
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = EventOverviewFragment()
}
