/*
 * Tab setup for a TabLayoutMediator that labels the tab at each position from the matching tab
 * item, according to the helper's display mode.
 */
package app.core

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.ui.view.TabbedViewPagerHelper.Mode

class TabbedTabConfigurator(
    private val helper: TabbedViewPagerHelper,
    private val tabs: List<TabItem>
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // In icon mode the title goes only into the content description, so the tab shows no text.
        if (helper.displayMode == Mode.ICON) { // used mainly for a11y reading
            tab.setContentDescription(tabs[position].titleRes)
        } else {
            tab.setText(tabs[position].titleRes)
        }
        // An icon id of 0 adds no icon, and text mode never gets one; every other mode shows it.
        tabs[position].iconRes.takeIf {
            it != 0 && helper.displayMode != Mode.TEXT
        }?.let {
            tab.setIcon(it)
        }
    }
}
