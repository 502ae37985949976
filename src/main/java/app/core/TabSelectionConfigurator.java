/*
 * A tab configuration strategy for TabLayoutMediator that sets no text or icon on the tab it is
 * given.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectionConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = PagerFragment.DEFAULT_FLAGS;
    }
}
