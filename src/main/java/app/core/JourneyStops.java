package app.core;

public interface JourneyStops extends ChildMessageHolder {
    StationBoardRequest getSearchRequest();

    StationBoardItem get(int i);

    boolean isOffline();

    boolean isRealtimeAvailable();

    EventsResponse getProductFilter();

    int size();
}
