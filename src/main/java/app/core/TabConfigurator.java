/*
 * Tab configuration strategy that leaves each tab exactly as the mediator created it.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
