/*
 * Observer that routes each change by the mode fixed at construction. Mode 0 sets a description
 * text. Mode 1 rebuilds a bottom navigation bar's tabs from menu entries. Any other mode posts a
 * loading-state update to a subscriptions fragment's handler. The target and the value must have
 * the types that mode casts to.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;
import de.talnolor.ui.bottomnavigation.BottomNavigationTab;
import de.talnolor.ui.view.OptionDescriptionView;

import java.util.ArrayList;
import java.util.List;

public final class UiUpdateObserver implements Observer {
    public final Object target;
    public final int mode;

    public UiUpdateObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        boolean loading;
        switch (mode) {
            case 0: {
                OptionDescriptionView view = (OptionDescriptionView) target;
                CharSequence description = (CharSequence) value;
                view.setDescriptionText(description);
                return;
            }
            case 1: {
                BottomNavigationBar bar = (BottomNavigationBar) target;
                List<NavigationMenuEntry> list = (List<NavigationMenuEntry>) value;
                ArrayList<BottomNavigationTab> tabs = bar.tabs;
                // The tab list is cleared on every update. Views are removed and rebuilt only when
                // the new list has entries.
                tabs.clear();
                if (list != null && !list.isEmpty()) {
                    bar.removeAllViews();
                    for (NavigationMenuEntry entry : list) {
                        MenuEntryTab tab = new MenuEntryTab(bar.getContext());
                        // Match-parent size with weight 1 gives each tab an equal share of the
                        // bar. For example, four entries get a quarter each.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                        tab.setLayoutParams(params);
                        Context ctx = tab.getContext();
                        tab.entry = entry;
                        // An entry may be both textual and iconized. Each interface it implements
                        // is applied on its own, and an entry with neither gets only a background
                        // and a click listener.
                        if (entry instanceof TextualMenuEntry) {
                            TextualMenuEntry textEntry = (TextualMenuEntry) entry;
                            tab.setLabel(textEntry.getTitle(ctx));
                            tab.setBackgroundTextColor(textEntry.getTitleTextColor(ctx));
                        }
                        if (entry instanceof IconizedMenuEntry) {
                            IconizedMenuEntry iconEntry = (IconizedMenuEntry) entry;
                            Drawable d = iconEntry.getIcon(ctx);
                            Drawable.ConstantState constantState = null;
                            // The icon is copied through its constant state and mutated, so
                            // changes on this tab do not alter a drawable shared with other users.
                            // With no drawable or no constant state, the tab's icon is set to
                            // null.
                            if (d != null) {
                                constantState = d.getConstantState();
                            }
                            if (constantState != null) {
                                tab.setIcon(constantState.newDrawable(ctx.getResources()).mutate());
                            } else {
                                tab.setIcon(null);
                            }
                        }
                        ViewCompat.setBackground(tab, entry.getBackground(ctx));
                        // Each tab gets a new DispatchClickListener bound to the bar with mode 1.
                        tab.setOnClickListener(new DispatchClickListener(bar, 1));
                        tabs.add(tab);
                        bar.addView(tab);
                    }
                    // Reselects after the rebuild. The external tag is used only when external
                    // mode is on and that tag is non-null; otherwise the stored selected tag is
                    // used. For example, external true with a null externalTag falls back to
                    // selectedTag.
                    if (!tabs.isEmpty()) {
                        bar.selectTab((!bar.external || bar.externalTag == null) ? bar.selectedTag : bar.externalTag, false, false);
                    }
                }
                return;
            }
            default: {
                SubscriptionsFragment fragment = (SubscriptionsFragment) target;
                Boolean refreshing = (Boolean) value;
                // An identity comparison with Boolean.TRUE, so null and FALSE both give false.
                loading = refreshing == Boolean.TRUE;
                int i = SubscriptionsFragment.DEFAULT_INDEX;
                // getClass() dereferences the fragment, so a null target throws before anything is
                // posted.
                fragment.getClass();
                // The update runs later on the fragment's handler instead of inside this callback.
                fragment.handler.post(new SubscriptionsPostRunnable(fragment, loading));
                return;
            }
        }
    }
}
