package app.core;

import android.view.View;

import de.talnolor.ui.bottomnavigation.BottomNavigationBar;
import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

/**
 * Selects the tapped tab of a bottom navigation [bar] and tells its listener; kind is the
 * listener's slot in the bar.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final BottomNavigationBar bar;
    public final int kind;

    public DispatchClickListener(BottomNavigationBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BottomNavigationTab tab = (BottomNavigationTab) view;
        if (tab.entry != null) {
            bar.selectTab(tab.entry.getTag(), true, false);
        }
    }
}
