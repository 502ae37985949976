package app.core;

import de.talnolor.data.Location;

/**
 * Receives a location chosen or resolved for a request (null when none could be had), with the
 * request code of the input it is for.
 */
public interface LocationCallback3 {
    void onLocationSelected(Location location, int requestCode);
}
