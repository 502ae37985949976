/*
 * Re-syncs the activity's chrome after a navigation change. It first hides the keyboard and closes
 * the options menu. Then, only when a main container fragment exists, it derives banner state,
 * drawer state, up arrow, bottom navigation visibility, title and toolbar visibility from that
 * fragment's support and hide flags. The drawer logic reads the current stack's recorded
 * operations to decide whether the user is at the stack root.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewKt;

import de.talnolor.android.R;
import de.talnolor.app.menu.NavigationDrawerManager;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;

public final class NavigationStateUpdater implements NavigationUpdateListener {
    public final BaseNavigationActivity activity;

    @Override
    public final void update() {
        ArrayList operations;
        BaseNavigationActivity baseNavigationActivity = this.activity;
        ViewGroup viewGroup = baseNavigationActivity.contentFrame;
        if (viewGroup != null) {
            AppUtils.hideKeyboard(baseNavigationActivity, viewGroup);
        }
        this.activity.closeOptionsMenu();
        ScreenFragment currentStackStartFragment = this.activity.viewNavigation.getMainContainerFragment();
        if (currentStackStartFragment != null) {
            NavigationBannerKt.setNavigationActivated(this.activity, currentStackStartFragment.supportsNavigationBanner());
            this.activity.invalidateOptionsMenu();
            boolean hideToolbar = false;
            // The else branch runs only when the toggle is shown and a drawer manager exists; a
            // shown toggle with no manager leaves the drawer untouched.
            if (!this.activity.showsDrawerToggle() || this.activity.drawerManager == null) {
                if (!this.activity.showsDrawerToggle()) {
                    // Without a toggle the drawer is locked: disabled and not swipeable.
                    NavigationDrawerManager navigationDrawerManager = this.activity.drawerManager;
                    if (navigationDrawerManager != null) {
                        navigationDrawerManager.setDrawerEnabled(false);
                        this.activity.drawerManager.setSwipeWhenDisabled(false);
                    }
                }
            } else {
                this.activity.drawerManager.closeDrawer();
                // Swiping stays available only if the fragment supports the drawer.
                this.activity.drawerManager.setSwipeWhenDisabled(currentStackStartFragment.supportsNavigationDrawer());
                StackNavigator stackNavigator = this.activity.viewNavigation;
                if (stackNavigator.currentStack != null && this.activity.drawerManager != null) {
                    ScreenFragment mainContainerFragment = stackNavigator.getMainContainerFragment();
                    StackNavigator stackNavigator2 = this.activity.viewNavigation;
                    StackNavigator.StackState stackState = stackNavigator2.stackStates.get(stackNavigator2.currentStack);
                    boolean drawerEnabled = true;
                    // One recorded operation or none, or no state at all, counts as the root. For
                    // example, two operations mean a pushed screen, so atStackRoot is false.
                    boolean atStackRoot = (stackState == null || (operations = stackState.operations) == null) ? true : operations.size() <= 1;
                    NavigationDrawerManager navigationDrawerManager2 = this.activity.drawerManager;
                    if (navigationDrawerManager2 != null) {
                        // With the drawer disabled, the up arrow takes its place and appears only
                        // away from the root.
                        if (navigationDrawerManager2.isDrawerDisabled()) {
                            ActionBar supportActionBar = this.activity.getSupportActionBar();
                            if (supportActionBar != null) {
                                supportActionBar.setDisplayHomeAsUpEnabled(!atStackRoot);
                            }
                        } else {
                            NavigationDrawerManager navigationDrawerManager3 = this.activity.drawerManager;
                            // The drawer is enabled only at the root, for a fragment that supports
                            // it and has no internal back states. Any one failing condition
                            // disables it, such as a pushed screen with 2 operations.
                            if (!atStackRoot || mainContainerFragment == null || !mainContainerFragment.supportsNavigationDrawer() || mainContainerFragment.hasInternalBackStates()) {
                                drawerEnabled = false;
                            }
                            navigationDrawerManager3.setDrawerEnabled(drawerEnabled);
                        }
                    }
                }
            }
            // Bottom navigation needs both the activity and the fragment to use it.
            ViewUtils.setVisible(this.activity.navigationMenuView, this.activity.usesBottomNavigation() && currentStackStartFragment.supportsBottomNavigation());
            this.activity.updateCurrentStackTitle();
            // Read again after the title update; the toolbar is gone exactly when this fragment
            // hides the app bar on show.
            ScreenFragment mainContainerFragment2 = this.activity.viewNavigation.getMainContainerFragment();
            if (mainContainerFragment2 != null) {
                View findViewById = this.activity.findViewById(R.id.toolbar);
                if (mainContainerFragment2.hidesAppBarOnShow()) {
                    hideToolbar = true;
                }
                ViewKt.setGone(findViewById, hideToolbar);
            }
        }
    }

    public NavigationStateUpdater(BaseNavigationActivity baseNavigationActivity) {
        this.activity = baseNavigationActivity;
    }
}
