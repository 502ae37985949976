/*
 * Read-only view of a loaded connection list, with its paging, filter, subscription and sort
 * details. withSortType and withConnection return derived states instead of changing this one.
 * indexOfFirstAfter searches the list by departure time.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.SotState;

/***
 * State of a list of connections.
 **/
public interface ConnectionListState extends ChildMessageHolder {

    int getCount();

    boolean hasMore();

    @Nullable
    ConnectionRepository getFilter();

    @Nullable
    MyCalendar getCalendar();

    boolean isOffline();

    TalnolorDataTypes.SubscriptionState getIntervalSubscriptionState();

    SotState getSotState();

    RequestParams3 getRequest();

    TalnolorDataTypes.ConnectionSortType getSortType();

    @NonNull
    ConnectionListState withSortType(TalnolorDataTypes.ConnectionSortType newType);

    @Nullable
    ConnectionListState withConnection(@NonNull Connection connection);

    boolean isRefreshing();

    boolean hasSubscription();

    /**
     * Gives the same object, typed as its base interface.
     */
    @NonNull
    default ChildMessageHolder asBaseState() {
        return this;
    }

    @Nullable
    String getSubscriptionKey(@NonNull Connection connection);

    Connection getConnection(int index);

    /**
     * The index of the first connection that departs at or after {@code time}; the last one when
     * all depart earlier.
     */
    default int indexOfFirstAfter(MyCalendar time) {
        // The scan goes in index order, so the list is expected to be sorted by departure for the
        // first match to be meaningful.
        for (int i = 0; i < getCount(); i++) {
            Connection connection = getConnection(i);
            // The departure moment is built from the connection's date plus the departure stop's
            // time.
            if (connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()).compareTo(time) >= 0) {
                return i;
            }
        }
        // An empty list gives 0. With three connections that all depart before time, the result is
        // 2.
        return Math.max(0, getCount() - 1);
    }
}
