/*
 * Observer whose reaction depends on a fixed kind code. With kind 0, each new String becomes the
 * description text of an OptionsFragment. With any other kind, each new HistoryItem is opened from
 * a ConnectionRequestScreen through its activity and navigation.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

public final class ChangeObserver5 implements Observer {
    public final ScreenFragment target;
    public final int kind;

    /**
     * The kind must match the concrete type of target, otherwise onChanged fails with a
     * ClassCastException.
     */
    public ChangeObserver5(ScreenFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int i = kind;
        ScreenFragment menuActionFragment = target;
        switch (i) {
            case 0:
                ((OptionsFragment) menuActionFragment).optionDescriptionView.setDescriptionText((String) o);
                return;
            // Every nonzero kind takes this branch, for example kind 1 or 7.
            default:
                ConnectionRequestScreen connectionRequestScreen = (ConnectionRequestScreen) menuActionFragment;
                int i2 = ConnectionRequestScreen.DEFAULT_ZERO;
                HistoryItemHandler.openItem(connectionRequestScreen.requireActivity(), FragmentNavigation.from(connectionRequestScreen), (HistoryItem) o);
                return;
        }

    }
}
