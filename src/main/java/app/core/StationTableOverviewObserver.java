/*
 * LiveData observer that turns each Boolean emission into the enabled state of the fragment's
 * station table overview options and calls update so the change takes effect.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.location.stationtable.StationTableOverviewOptions;
import de.talnolor.utils.CoreUtilsKt;

public final class StationTableOverviewObserver implements Observer {
    public final Screen fragment;

    public StationTableOverviewObserver(Screen fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        boolean flag = Screen.flag;
        Screen fragment = this.fragment;
        StationTableOverviewOptions stationTableOverviewOptions;
        // Both branches set the flag before calling update; any value for which isItTrue returns
        // false disables the options.
        if (CoreUtilsKt.isItTrue((Boolean) value)) {
            stationTableOverviewOptions = fragment.overviewOptions;
            stationTableOverviewOptions.enabled = true;
            stationTableOverviewOptions.update();
        }
        else {
            stationTableOverviewOptions = fragment.overviewOptions;
            stationTableOverviewOptions.enabled = false;
            stationTableOverviewOptions.update();
        }
    };
}
