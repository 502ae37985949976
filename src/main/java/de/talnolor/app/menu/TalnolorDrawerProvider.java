package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import app.core.DrawerSelectionTask;
import app.core.HeaderAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Supplies the side drawer: a list of the entries that MenuConfig's sideDrawer() defines. A click
 * on an entry closes the drawer and runs the entry's navigation action; the active entry follows
 * the selection that every menu publishes.
 */
public class TalnolorDrawerProvider extends TalnolorMenuProvider {

    public static Parcelable.Creator<TalnolorDrawerProvider> CREATOR = new TalnolorDrawerProviderTickeos$ParcelCreator();

    /** The widest a drawer gets, in dp. */
    private static final int MAX_DRAWER_WIDTH_DP = 320;

    protected View drawerView;
    protected TalnolorDrawerAdapter adapter;
    protected MenuActionDelegate menuActionDelegate;

    @Override
    public View getContentView() {
        return drawerView;
    }

    @Override
    public int getDrawerWidth(@NonNull Activity activity) {
        return getDrawerWidth((Context) activity);
    }

    /**
     * The screen width less the height of an action bar, so a part of the content stays visible,
     * at most 320dp.
     */
    @Override
    public int getDrawerWidth(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int toolbar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, metrics);
        int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_DRAWER_WIDTH_DP, metrics);
        return Math.min(metrics.widthPixels - toolbar, max);
    }

    @Override
    public View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate) {
        this.menuActionDelegate = menuActionDelegate;
        // Rebuilt for another activity, so the views never stay bound to a former activity.
        if (drawerView == null || drawerView.getContext() != activity) {
            navigationDelegate = new MainNavigationHandler(activity);
            drawerView = LayoutInflater.from(activity).inflate(R.layout.haf_navigation_drawer, null);
            RecyclerView list = drawerView.findViewById(R.id.drawer_list);
            list.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new TalnolorDrawerAdapter(this);
            list.setAdapter(new HeaderAdapter<>(adapter));
            prepareMenu(activity);
            drawerView.addOnAttachStateChangeListener(new TalnolorMenuProvider.AttachStateObserver());
        }
        return drawerView;
    }

    @Override
    public void prepareMenu(Context context) {
        if (adapter != null) {
            adapter.setEntries(SideDrawerBuilder.getEntries(context));
            adapter.setSelectedTag(activeTag);
        }
    }

    /**
     * Marks the entry with this tag as the active one. Runs on the drawer's thread, after the
     * pending layout pass.
     */
    @Override
    public void updateSelectedItem(String navigationTag) {
        SelectionCallback callback = new SelectionCallback(this, navigationTag);
        if (drawerView != null) {
            drawerView.post(new DrawerSelectionTask(callback));
        } else {
            applySelection(this, navigationTag);
        }
    }

    public static void applySelection(TalnolorDrawerProvider outer, String selection) {
        outer.activeTag = selection;
        if (outer.adapter != null) {
            outer.adapter.setSelectedTag(selection);
        }
    }

    /** A click on a drawer entry: closes the drawer and navigates to the entry's action. */
    public void onEntryClicked(@NonNull Context context, @NonNull ClickableMenuEntry clickableMenuEntry) {
        if (menuActionDelegate != null) {
            menuActionDelegate.hideMenu();
        }
        if (clickableMenuEntry instanceof NavigationMenuEntry && navigationDelegate != null) {
            navigationDelegate.performNavigation(context, ((NavigationMenuEntry) clickableMenuEntry).getTag());
        }
    }

    @Override
    public void applyPendingChanges() {
        List<NavigationMenuEntry> entries = adapter != null ? new LinkedList<>(adapter.getEntries()) : new LinkedList<>();
        navigationMenuUpdater.applyChanges(entries);
        if (adapter != null) {
            adapter.setEntries(entries);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /** The selection that a DrawerSelectionTask applies to its provider. */
    public static final class SelectionCallback {
        public final TalnolorDrawerProvider outer;
        public final String selection;

        public SelectionCallback(TalnolorDrawerProvider outer, String selection) {
            this.outer = outer;
            this.selection = selection;
        }
    }
}
