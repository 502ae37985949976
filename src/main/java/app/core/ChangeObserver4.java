/*
 * One observer class that serves two screens, chosen by kind: kind 0 stores the observed value as
 * an ExpandableMapScreen's gesture detector, and any other kind passes the observed list to a
 * StationListController's list holder.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.utils.ExtendedGestureDetector;

import java.util.List;

public final class ChangeObserver4 implements Observer {

    public final int kind;

    public final MenuActionFragment fragment;

    public ChangeObserver4(MenuActionFragment menuActionFragment, int i) {
        super();
        this.kind = i;
        this.fragment = menuActionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        MenuActionFragment menuActionFragment = this.fragment;
        // The casts follow kind, so the fragment must be an ExpandableMapScreen for kind 0 and a
        // StationListController otherwise; a mismatch throws ClassCastException on the first
        // change.
        switch(kind) {
            case 0: {
                ((ExpandableMapScreen) menuActionFragment).gestureDetector = (ExtendedGestureDetector) obj;
                break;
            }
            default: {
                ((StationListController) menuActionFragment).listHolder.setItems((List) obj);
                break;
            }
        }
        return;
    }

}
