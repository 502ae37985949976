/*
 * Forwards a selected location to the current-position listener on the UI thread, tagged with the
 * code fixed at construction rather than the requestCode passed in.
 */
package app.core;

import de.talnolor.data.Location;
import de.talnolor.utils.AppUtils;

public final class LocationCallbackAdapter2 implements LocationCallback3 {
    public final LocationSearchFragment.CurrentPositionActionListener listener;
    public final int code;

    public LocationCallbackAdapter2(LocationSearchFragment.CurrentPositionActionListener currentPositionActionListener, int code) {
        this.listener = currentPositionActionListener;
        this.code = code;
    }

    @Override
    public final void onLocationSelected(Location location, int requestCode) {
        LocationSearchFragment.CurrentPositionActionListener currentPositionActionListener = this.listener;
        // getClass() acts as a null check here: a null listener throws NullPointerException even
        // when the location is null.
        currentPositionActionListener.getClass();
        // Null locations are dropped without notifying the listener.
        if (location != null) {
            AppUtils.runOnUiThread(new LocationUiTask(currentPositionActionListener, location, this.code));
        }
    }
}
