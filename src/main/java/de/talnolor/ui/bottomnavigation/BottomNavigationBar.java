/*
 * Horizontal bottom bar that keeps BottomNavigationTab views in step with a LiveData list of
 * NavigationMenuEntry. Positions are shared: indexOfTag searches the entry list and its index is
 * used directly on tabs, so both lists must have the same order. A UiUpdateObserver is registered
 * on the entries while the bar is attached to a window. selectTab deselects the previous tab,
 * highlights the new one (or the external tab in external mode), records selectedTag and then
 * notifies the listener.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.LiveData;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.AppUtils;

import app.core.UiUpdateObserver;
import app.core.ActionRunnable;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    public static final int DEFAULT_MODE = 0;
    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();


    /**
     * Indexed by the same positions as the entry list, because indexOfTag results are used for
     * tabs.get.
     */
    public final ArrayList<BottomNavigationTab> tabs = new ArrayList<>();
    /**
     * Read once from the activeAnimation styled attribute, defaulting to true, and passed to every
     * select and deselect call.
     */
    public final boolean activeAnimation;

    public int animationDuration = 200;
    public String selectedTag;
    public boolean external = false;
    public String externalTag;
    public LiveData<List<NavigationMenuEntry>> entries;
    public final UiUpdateObserver observer = new UiUpdateObserver(this, 1);
    public TabSelectionListener tabSelectionListener;

    public BottomNavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Full width, with height taken from the bottom-navigation height dimension.
        setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.haf_bottom_navigation_height))));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        TypedArray styled = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.BottomNavigationBar, 0, 0);

        activeAnimation = styled.getBoolean(R.styleable.BottomNavigationBar_activeAnimation, true);
        setAnimationDuration(animationDuration);

        // The TypedArray is recycled only after every attribute has been read.
        styled.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not tied to a lifecycle, so the matching removal on detach is what
        // stops updates reaching a detached bar.
        if (entries != null) entries.observeForever(observer);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (entries != null) entries.removeObserver(observer);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setTabSelectedListener(TabSelectionListener tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
    }

    public void setEntries(LiveData<List<NavigationMenuEntry>> entries) {
        // The entries field is not assigned here; the work is posted through
        // AppUtils.runOnUiThread.
        AppUtils.runOnUiThread(new ActionRunnable(0, this, entries));
    }

    public void setExternal(boolean external, String tag) {
        this.external = external;
        this.externalTag = tag;
    }

    /**
     * Requires entries to have been set, since this.entries is dereferenced without a check;
     * returns the first matching position, or -1 when the list is null or has no match.
     */
    public final int indexOfTag(@NonNull String tag) {
        List<NavigationMenuEntry> entries = this.entries.getValue();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (tag.equals(entries.get(i).getTag())) return i;
            }
        }
        return -1;
    }

    public final void selectTab(@Nullable String tag, boolean shouldCallListener, boolean alwaysCallSelectedListener) {
        int previousTabIndex = -1;

        // The previous tab is deselected even when the same tag is selected again, and then
        // re-selected below.
        if (selectedTag != null) {
            previousTabIndex = indexOfTag(selectedTag);
            if (previousTabIndex != -1)
                tabs.get(previousTabIndex).deselect(animationDuration, activeAnimation);

        }
        // A null tag only clears the highlight, leaving selectedTag unchanged.
        if (tag == null) return;

        int tabIndex = indexOfTag(tag);
        // An unknown tag clears selectedTag, so the next call has no previous tab to deselect.
        if (tabIndex < 0) {
            selectedTag = null;
            return;
        }

        // In external mode the highlighted tab is the external tag's tab
        if (!external) {
            tabs.get(tabIndex).select(animationDuration, activeAnimation);
        } else if (externalTag != null && indexOfTag(externalTag) >= 0) {
            final int defaultItemPosition = indexOfTag(externalTag);
            tabs.get(defaultItemPosition).select(animationDuration, activeAnimation);
        }
        this.selectedTag = tag;

        // With alwaysCallSelectedListener, only onTabSelected fires, even on a reselect. Otherwise
        // the same index gives onTabReselected, and a change gives onTabSelected followed by
        // onTabUnselected; for example, moving from "home" at 0 to "map" at 2 calls
        // onTabSelected(map), then onTabUnselected(home).
        if (shouldCallListener) {
            List<NavigationMenuEntry> entries = this.entries.getValue();
            if (tabSelectionListener != null && entries != null) {
                String selectedTabTag = entries.get(tabIndex).getTag();
                if (alwaysCallSelectedListener) {
                    tabSelectionListener.onTabSelected(getContext(), selectedTabTag);
                } else {
                    if (previousTabIndex == tabIndex) {
                        tabSelectionListener.onTabReselected(getContext(), selectedTabTag);
                    } else {
                        tabSelectionListener.onTabSelected(getContext(), selectedTabTag);
                        if (previousTabIndex != -1) {
                            tabSelectionListener.onTabUnselected(getContext(), entries.get(previousTabIndex).getTag());
                        }
                    }
                }
            }
        }
    }

    public interface TabSelectionListener {
        void onTabSelected(Context context, String tabId);

        void onTabReselected(Context context, String tabId);

        void onTabUnselected(Context context, String tabId);
    }

}
