/*
 * Implements a lifecycle observer whose mode, fixed at construction, picks the screen it drives
 * and how it reads each change. Mode 0 enables or disables an options fragment's back-press
 * callback, mode 1 toggles the map's centre marker, and any other mode applies a chosen history
 * item to the connection request screen. The target must be the screen type its mode expects, or
 * the cast fails.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryUtils;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

public final class SwitchObserver2 implements Observer {
    public final int mode;
    public final ScreenFragment target;

    public SwitchObserver2(ScreenFragment target, int type) {
        this.mode = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object args) {
        switch (mode) {
            case 0:
                OptionsFragment optionsFragment = (OptionsFragment) target;
                Boolean visible = (Boolean) args;
                // A null value counts as false, so the callback is disabled.
                optionsFragment.backPressedCallback.setEnabled(visible != null && visible);
                break;
            case 1:
                ExpandableMapScreen mapScreen = (ExpandableMapScreen) target;
                Boolean showMap = (Boolean) args;
                // A false value disables the centre marker; the value is unboxed directly, so it
                // must not be null.
                mapScreen.mapInputLayout.setDisableCenterMarker(!showMap);
                break;
            // This covers every mode other than 0 and 1. args must be a HistoryItem whose data is
            // a SmartLocation. The item is marked used before its location fills the request form.
            default:
                ConnectionRequestScreen screen = (ConnectionRequestScreen) target;
                HistoryItem historyItem = (HistoryItem) args;
                HistoryUtils.onItemUsed(historyItem);
                screen.presenter.getHistorySelection().onLocationSelected(((SmartLocation) historyItem.getData()).getLocation());
                break;
        }
    }
}
