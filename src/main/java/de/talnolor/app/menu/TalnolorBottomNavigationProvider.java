/*
 * Provides a bottom navigation bar in place of a side drawer: the drawer width is 0, and the menu
 * view is the inflated bar, built only when the USE_BOTTOM_NAVIGATION setting is on. Entries are
 * kept in a static LiveData shared by all instances. prepareMenu fills it, and applyPendingChanges
 * rebuilds it from queued additions and removals. Tab selections update activeTag, broadcast the
 * tag through the base class and run navigation. Tags broadcast elsewhere come back through the
 * attach-state observer into updateSelectedItem.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

import java.util.LinkedList;
import java.util.List;

public class TalnolorBottomNavigationProvider extends TalnolorMenuProvider implements BottomNavigationBar.TabSelectionListener {

    public static Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR = new TalnolorBottomNavigationProvider$ParcelCreator();

    private BottomNavigationBar bottomNavigationBar;

    @NonNull
    private static final MutableLiveData<List<NavigationMenuEntry>> bottomNavigationItems = new MutableLiveData<>();
    /**
     * When set, prepareMenu marks the bar as external and makes externalStack the active tag.
     */
    protected boolean createdByEosCall = false;
    protected String externalStack = null;

    @Override
    public View getContentView() {
        return this.bottomNavigationBar;
    }

    @Override
    public int getDrawerWidth(@NonNull Activity activity) {
        return 0;
    }

    @Override
    public int getDrawerWidth(@NonNull Context context) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate) {
        // A new bar is built when none exists or the cached one was made for another context;
        // otherwise the cached bar is returned unchanged.
        if (bottomNavigationBar == null || bottomNavigationBar.getContext() != activity) {
            navigationDelegate = createNavigationHandler(activity);

            bottomNavigationBar = (BottomNavigationBar) LayoutInflater.from(activity).inflate(R.layout.haf_app_bottombar, null);
            if (bottomNavigationBar != null) {
                if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                    prepareMenu(activity);
                    bottomNavigationBar.setTabSelectedListener(this);
                    bottomNavigationBar.setVisibility(View.VISIBLE);
                } else {
                    bottomNavigationBar.setVisibility(View.GONE);
                    // With the setting off the method returns null, so no bar is shown.
                    bottomNavigationBar = null;
                }
            }
            // Called even when the bar is null, in which case it does nothing.
            registerForSelectedItemUpdates();
        }
        return bottomNavigationBar;
    }

    @Override
    public void onTabReselected(Context context, String navigationTag) {
        // Reselecting the ticket_shop tab does nothing. Reselecting any other active tab runs its
        // navigation again.
        if ("ticket_shop".equals(activeTag)) return;
        if (activeTag != null && activeTag.equals(navigationTag)) {
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void onTabSelected(Context context, String navigationTag) {
        // Selecting the tab that is already active is ignored, so the broadcast and navigation run
        // only on a real change.
        if (activeTag == null || !activeTag.equals(navigationTag)) {
            activeTag = navigationTag;
            onItemSelected(context, activeTag);
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void onTabUnselected(Context context, String navigationTag) {

    }

    /**
     * Prepares the menu entries for the given context.
     *
     * @param context the context which provides the resources
     */
    @Override
    public void prepareMenu(Context context) {
        if (bottomNavigationBar == null) {
            return;
        }
        // postValue hands the list to the main thread later, so getValue can still return the old
        // list right after this call.
        bottomNavigationItems.postValue(BottomNavigationBuilder.getEntries(context));

        if (createdByEosCall) {
            bottomNavigationBar.setExternal(true, externalStack);
            activeTag = externalStack;
        }

        // The bar gets the LiveData itself rather than a snapshot, so later posts such as those
        // from applyPendingChanges reach it.
        bottomNavigationBar.setEntries(bottomNavigationItems);
    }

    public void registerForSelectedItemUpdates() {
        if (bottomNavigationBar != null) {
            bottomNavigationBar.addOnAttachStateChangeListener(new TalnolorMenuProvider.AttachStateObserver());
        }
    }

    @Override
    public void updateSelectedItem(String navigationTag) {
        // Does nothing while bottom navigation is off. A null tag still updates activeTag but
        // selects no tab.
        if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
            activeTag = navigationTag;
            if (bottomNavigationBar != null) {
                if (navigationTag != null) {
                    bottomNavigationBar.selectTab(navigationTag, false, true);
                }
            }
        }
    }

    @NonNull
    public MainNavigationHandler createNavigationHandler(Activity activity) {
        return new MainNavigationHandler(activity);
    }

    @Override
    public void applyPendingChanges() {
        List<NavigationMenuEntry> items = bottomNavigationItems.getValue();
        // Changes are applied to a copy, so the list currently held by the LiveData is not changed
        // in place; a missing list starts empty.
        List<NavigationMenuEntry> newItems = items != null ? new LinkedList<>(items) : new LinkedList<>();
        navigationMenuUpdater.applyChanges(newItems);
        bottomNavigationItems.postValue(newItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No fields are written, so activeTag, createdByEosCall and externalStack are not part of the
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
