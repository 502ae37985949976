package app.core;

import de.talnolor.maps.data.MapData;

public final class MapDataMapper implements UnaryFunction {
    public final JourneyDetailsScreen host;

    public MapDataMapper(JourneyDetailsScreen host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object p0) {
        MapData mapData = (MapData) p0;
        // Pushes the data to the map view model and returns it unchanged.
        host.mapViewModel.setMapData(mapData, true);
        return mapData;
    }
}
