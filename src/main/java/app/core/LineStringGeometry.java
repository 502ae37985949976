/*
 * A GeoJSON LineString geometry over a list of map coordinates. getType returns the fixed type
 * name, and toString prints the points on separate lines.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LineStringGeometry implements GeoJsonGeometry<List<LatLng>> {

    public final List<LatLng> coordinates;

    public LineStringGeometry(ArrayList<LatLng> coordinates) {
        // The list is stored as given, so later changes made by the caller show through.
        this.coordinates = coordinates;
    }

    @Override
    public final String getType() {
        return "LineString";
    }

    @Override
    @NonNull
    public final String toString() {
        return "LineString{" +
                "\n coordinates=" + coordinates +
                "\n}\n";
    }

}
