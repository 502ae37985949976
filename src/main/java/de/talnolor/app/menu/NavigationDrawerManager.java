/*
 * Wires a side navigation drawer into an AppCompat activity. The constructor finds the drawer
 * layout, registers a drawer toggle as its listener, adds the provider's menu view as the start
 * drawer, and sets the title and active item from the current fragment stack's tag. Three flags
 * decide the lock state. drawerDisabled is a hard lock set by disableDrawer, while drawerEnabled
 * and swipeWhenDisabled are combined in updateDrawerLockMode. Titles come from a tag-to-resource
 * map, falling back to the selected item's title and then the app name. The nested toggle also
 * tracks openings, can show a tooltip over the drawer list and keeps the drawer drawn on top while
 * it slides.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.tooltip.TooltipBuilder;
import de.talnolor.tracking.Webbug;

import app.core.ActionHost;
import app.core.ActiveFragment;
import app.core.DrawerTooltipCallback;
import app.core.FragmentNavigation;

import java.util.Arrays;
import java.util.Map;

public class NavigationDrawerManager implements MenuActionDelegate {

    public final AppCompatActivity activity;
    /**
     * Maps navigation tags to string resource ids; getActiveTitle turns a missing or zero id into
     * an empty title.
     */
    public final Map<String, Integer> titles;
    public final DrawerLayout drawerLayout;
    public final MyDrawerToggle drawerToggle;
    public final View menuView;
    public final NavigationMenuProvider menuProvider;

    /**
     * The last title given to setTitle; while it is non-empty, setActiveItem keeps it instead of
     * the selected item's title.
     */
    public String title;
    public String activeTag;

    /**
     * Nothing in this class sets it back to false; once set, updateDrawerLockMode returns early
     * and setTitle stops passing titles to the activity.
     */
    public boolean drawerDisabled = false;
    public boolean drawerEnabled = true;
    public boolean swipeWhenDisabled = true;

    public NavigationDrawerManager(@NonNull AppCompatActivity activity, @NonNull FragmentNavigation xNavData, @NonNull NavigationMenuProvider menuProvider) {
        this.activity = activity;

        this.menuProvider = menuProvider;

        titles = SideDrawerBuilder.getTitles();
        ActiveFragment currentStack = xNavData.findCurrentStack();
        activeTag = currentStack != null ? currentStack.getTag() : null;

        drawerLayout = activity.findViewById(R.id.drawer_layout);
        LinearLayout mainContainer = activity.findViewById(R.id.main_container);

        // The close description resource is 0. The toggle must also be added as a drawer listener
        // so it receives the open, slide and state events it overrides.
        drawerToggle = new MyDrawerToggle(activity, drawerLayout, R.string.haf_nav_descr_showdrawer, 0);
        drawerLayout.addDrawerListener(drawerToggle);

        menuView = menuProvider.getNavigationMenu(activity, this);
        // A View may have only one parent, and adding one that is still attached elsewhere throws,
        // so the provider's view is detached first.
        if (menuView.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }

        // The provider decides the drawer width; a width of 0, as the bottom navigation provider
        // returns, gives a drawer with no visible width.
        drawerLayout.addView(menuView, new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(activity), DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.START));

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Without a current stack the title and selected item stay untouched until setTitle or
        // setActiveItem is called.
        if (activeTag != null) {
            setTitle(getActiveTitle());
            setActiveItem(activeTag);
        }

        // Aligns the indicator with the drawer's current open or closed state after setup.
        drawerToggle.syncState();
    }

    @NonNull
    public final String getActiveTitle() {
        Integer headerRes = titles.get(activeTag);
        // For example, a tag with no map entry, or one mapped to 0, yields "" rather than a
        // resource lookup that would fail.
        return headerRes == null || headerRes == 0 ? "" : activity.getString(headerRes);
    }

    public final void updateDrawerLockMode() {
        // A hard-disabled drawer keeps the lock that disableDrawer set, whatever the other two
        // flags say.
        if (drawerLayout == null || drawerToggle == null || drawerDisabled) {
            return;
        }
        // Only enabled false with swipe false locks the drawer closed. With enabled false and
        // swipe true it stays unlocked for swiping, but the indicator below is hidden.
        if (!drawerEnabled && !swipeWhenDisabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        drawerToggle.setDrawerIndicatorEnabled(drawerEnabled);
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(menuView);
        }
    }


    public void disableDrawer() {
        drawerDisabled = true;
        drawerToggle.setDrawerIndicatorEnabled(false);
        // Locks only the start drawer. Unlike updateDrawerLockMode, this blocks swiping whatever
        // swipeWhenDisabled holds.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

    public void forceUpdate() {
        drawerToggle.syncState();
    }

    @Override
    public void hideMenu() {
        closeDrawer();
    }

    public boolean isDrawerDisabled() {
        return drawerDisabled;
    }

    public boolean isDrawerOpen() {
        // False when there is no layout, so closeDrawer does nothing in that case.
        return drawerLayout != null && drawerLayout.isDrawerOpen(menuView);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // True only when the toggle consumed the item, for example the home button that opens or
        // closes the drawer.
        return drawerToggle != null && drawerToggle.onOptionsItemSelected(item);
    }

    public void setActiveItem(String activeTag) {
        String newTitle = "";
        // For an unknown tag, activeTag and newTitle stay unchanged, yet the provider below is
        // still told about the passed tag.
        NavigationAction action = NavigationActionProvider.getActionByTag(activeTag);
        if (action != null) {
            this.activeTag = activeTag;
            newTitle = activity.getString(action.getTitle());
        }

        // Keep an already set title, else use the title of the menu item or the app name
        if (!TextUtils.isEmpty(title)) {
            // Reapplying the kept title also pushes it to the activity again, unless the drawer is
            // disabled.
            setTitle(title);
        } else {
            if (newTitle.length() > 0) {
                setTitle(newTitle);
            } else {
                Resources res = activity.getResources();
                setTitle(res.getString(R.string.haf_app_name_action));
            }
        }

        // Lets the provider mark the item as selected and broadcast the tag.
        menuProvider.onItemSelected(activity, activeTag);
    }

    /**
     * sets the enabled state of the drawer
     *
     * @param enabled true: drawer indicator is shown and the drawer can be opened by the user
     *                false: drawer indicator is hidden, the drawer is locked closed unless swiping is allowed while disabled
     */
    public void setDrawerEnabled(boolean enabled) {
        this.drawerEnabled = enabled;
        updateDrawerLockMode();
    }

    /**
     * sets the drawer to be swipeable while it is not enabled
     */
    public void setSwipeWhenDisabled(boolean swipeWhenDisabled) {
        this.swipeWhenDisabled = swipeWhenDisabled;
        updateDrawerLockMode();
    }

    /**
     * sets the activity title; an empty title is replaced by the title of the active side drawer item
     */
    public void setTitle(String newTitle) {
        // An empty title falls back to the active tag's title, which may itself be empty.
        if (TextUtils.isEmpty(newTitle)) {
            newTitle = getActiveTitle();
        }

        this.title = newTitle;

        // The title is still stored while disabled, so a later setActiveItem can reuse it.
        if (!drawerDisabled && this.activity != null) {
            this.activity.setTitle(newTitle);
        }
    }

    @Override
    public void showMenu() {
        drawerLayout.openDrawer(menuView);
    }

    /**
     * Drawer toggle with extra reactions to drawer events; the ticket drawer provider also creates
     * it, with both description resources set to 0.
     */
    public static class MyDrawerToggle extends ActionBarDrawerToggle {

        public final DrawerLayout drawerLayout;
        public final Activity activity;

        public MyDrawerToggle(Activity act, DrawerLayout dl, int toggleRes, int descRes) {
            super(act, dl, toggleRes, descRes);
            drawerLayout = dl;
            activity = act;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            //log an event
            Webbug.trackEvent("sidedrawer-displayed");

            if (activity instanceof ActionHost) {
                // The tooltip helper is optional; without it, or without an ActionHost activity,
                // only the tracking event is sent.
                TooltipBuilder helper = ((ActionHost) activity).createTooltipHelper(activity.getWindow());
                if (helper != null) {
                    String key = activity.getString(R.string.haf_tooltip_sidedrawer_key);
                    View coachMarkView = drawerLayout.findViewById(R.id.drawer_list);
                    // The drawer_list view is expected to be a RecyclerView, which the tooltip
                    // callback receives.
                    RecyclerView recyclerView = (RecyclerView) coachMarkView;
                    int[] colorList = helper.context.getResources().getIntArray(helper.config.fourth);

                    // A one-element array starting at 0, passed to the callback so that it can
                    // hold a value it can change.
                    final int[] counterValues = {0};
                    // The tooltip is queued only when its key appears in the helper's configured
                    // key array, but show runs either way.
                    if (Arrays.asList(helper.context.getResources().getStringArray(helper.config.first))
                            .contains(key)) {
                        helper.showTooltip(key, 2, null,
                                0, null, 0,
                                new DrawerTooltipCallback(recyclerView, colorList, counterValues));
                    }

                    helper.show();
                }
            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            // Runs on every slide step so the drawer stays above the content and the layout is
            // redone while it moves.
            drawerLayout.bringChildToFront(drawerView);
            drawerLayout.requestLayout();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // Redraws the drawer list whenever the drawer changes between idle, dragging and
            // settling.
            View content = drawerLayout.findViewById(R.id.drawer_list);
            if (content != null) {
                content.invalidate();
            }
        }
    }
}
