package app.core;

public interface JourneyStops extends ChildMessageHolder {
    StationBoardRequest getSearchRequest();

    StationBoardItem get(int index);

    boolean isOffline();

    boolean isRealtimeAvailable();

    EventsResponse getProductFilter();

    int size();

    default boolean isEmpty() {
        return size() == 0;
    }

    /**
     * The index of the first entry that departs at or after {@code time}; the last one when all
     * depart earlier.
     */
    default int indexOfFirstAfterEntries(de.talnolor.data.MyCalendar time) {
        for (int i = 0; i < size(); i++) {
            StationBoardItem item = get(i);
            if (item.getCalendar().withTime(item.getStop().getDepartureTime()).compareTo(time) >= 0) {
                return i;
            }
        }
        return Math.max(0, size() - 1);
    }
}
