package app.core;

public interface JourneyStops extends ChildMessageHolder {
    DepartureRequestParams getSearchRequest();

    StationBoardItem get(int i);

    boolean isOffline();

    boolean isRealtimeAvailable();

    EventsResponse getProductFilter();

    int size();
}
