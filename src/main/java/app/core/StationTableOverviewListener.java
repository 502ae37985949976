/*
 * Holds the screen passed in for the station table overview listener; it overrides no listener
 * methods.
 */
package app.core;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class StationTableOverviewListener implements StationTableOverviewOptions.Listener {
    public final Screen screen;

    public StationTableOverviewListener(Screen screen) {
        this.screen = screen;
    }
}
