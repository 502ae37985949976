package app.core;

import de.talnolor.maps.data.MapData;
import kotlin.jvm.functions.Function1;

public final class MapDataMapper implements Function1<MapData, MapData> {
    public final JourneyDetailsScreen host;

    public MapDataMapper(JourneyDetailsScreen host) {
        this.host = host;
    }

    @Override
    public final MapData invoke(MapData p0) {
        MapData mapData = p0;
        // Zooms the map view model to the data and returns it unchanged.
        host.getMapViewModel().zoomToMapData(mapData, true);
        return mapData;
    }
}
