/*
 * Shows a swipeable set of debug pages under a tab strip, and needs no sign-in. onCreateView
 * inflates the layout, gives a DebugPagerAdapter to the ViewPager2, and then ties the TabLayout to
 * it, taking tab titles from getPageTitle. setupNavigation sets the headline and hides the
 * navigation bar and its divider. onStop resets the action bar elevation as the fragment leaves
 * view.
 */
package de.rendavia.mticket.fragment.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.rendavia.mticket.BaseFragment;
import de.tickeos.mobile.android.R;

public class DebugPagerFragment extends BaseFragment {
    public static final String TAG = "DebugPagerFragment";

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    /**
     * Position 1 maps to the log title, 2 to debug and 3 to timetable; position 0 and any other
     * value fall through to the version title.
     */
    private CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return position == 1 ? getString(R.string.eos_ms_tickeos_tab_log) :
                position == 2 ? getString(R.string.eos_ms_tickeos_tab_debug) :
                        position == 3 ? getString(R.string.eos_ms_tickeos_tab_timetable) :
                                getString(R.string.eos_ms_tickeos_tab_version);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View v = inflater.inflate(R.layout.eos_ms_fragment_debug_pager, container, false);

        final ViewPager2 viewPager = v.findViewById(R.id.tickeos_debug_pager);
        final TabLayout tabStrip = v.findViewById(R.id.tickeos_debug_tabstrip);

        final DebugPagerAdapter adapter = new DebugPagerAdapter(this);
        // Set the number of pages that should be retained to either side of the current page in the view hierarchy in an idle state.
        viewPager.setOffscreenPageLimit(DebugPagerAdapter.COUNT - 1);
        viewPager.setAdapter(adapter);

        // attach must come after setAdapter, because the mediator reads the pager's adapter when
        // attaching and fails if there is none.
        new TabLayoutMediator(tabStrip, viewPager, (tab, position) -> tab.c(getPageTitle(position))).attach();

        return v;
    }

    @Override
    public void onStop() {
        getNavigationController().resetActionBarElevation();

        super.onStop();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(getString(R.string.eos_ms_headline_information));
        getNavigationController().hide();
        getNavigationController().hideDivider();
    }
}
