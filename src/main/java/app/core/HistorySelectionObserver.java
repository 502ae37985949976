/*
 * Routes each observed value to one of three screens, chosen by a kind fixed at construction. A
 * station history item selects a location on an options screen, a Boolean toggles the map's center
 * marker, and a connection history item is passed on for navigation from a connection request
 * screen.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

public final class HistorySelectionObserver implements Observer {
    /**
     * 0 expects an OptionsFragment target and 1 an ExpandableMapScreen; any other value is treated
     * as a ConnectionRequestScreen, so kind and target type must match or the cast fails.
     */
    public final int kind;
    public final ScreenFragment target;

    public HistorySelectionObserver(ScreenFragment observer, int kind) {
        this.kind = kind;
        target = observer;
    }

    public final void onChanged(Object value) {
        int kind = this.kind;
        ScreenFragment target = this.target;
        // The kind decides which screen the observed value is forwarded to
        switch (kind) {
            case 0:
                OptionsFragment stationTableRequestScreen = (OptionsFragment) target;
                HistoryItem historyItem = (HistoryItem) value;
                int i = OptionsFragment.INITIAL_INDEX;
                HistoryItemHandler.handleStationItem(historyItem);
                SmartLocation smartLocation = (SmartLocation) historyItem.getData();
                // The item's data must be a SmartLocation; its location is selected, with 10000
                // passed as the second argument.
                stationTableRequestScreen.locationResultHandler.selectLocation(smartLocation.getLocation(), 10000);
                return;
            case 1:
                ExpandableMapScreen expandableMapScreen = (ExpandableMapScreen) target;
                // true shows the center marker and false hides it; a null value fails on unboxing.
                expandableMapScreen.mapInputLayout.setHideCenterMarker(!((Boolean) value));
                return;
            default:
                ConnectionRequestScreen connectionRequestScreen = (ConnectionRequestScreen) target;
                HistoryItem historyItem2 = (HistoryItem) value;
                int i2 = ConnectionRequestScreen.DEFAULT_ZERO;
                // Navigation from the item uses the screen's activity, which must be attached,
                // since requireActivity is used.
                HistoryItemHandler.handleConnectionItem(connectionRequestScreen.requireActivity(), FragmentNavigation.of(connectionRequestScreen), historyItem2);
                return;
        }
    }
}
