package app.core;

import de.talnolor.maps.component.MapComponent;
import androidx.annotation.NonNull;

/**
 * Callback to be invoked when the map is ready for use.
 */
public interface OnMapReadyListener {

    /**
     * @param map the map that is ready.
     */
    void onMapReady(@NonNull MapComponent map);
}
