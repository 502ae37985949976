package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.Message;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.SotState;
import de.talnolor.data.TalnolorDataTypes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The state a connection list shares: the request it answers, its connections and messages,
 * whether earlier (return) and later (outbound) pages exist, its day, its search-on-trip state and
 * its sort order.
 */
public abstract class ConnectionListBase implements ConnectionListState {
    private final RequestParams3 requestParams;
    public final List<Connection> connections;
    public final List<Message> messages;
    public boolean hasReturn;
    public boolean hasOutbound;
    public MyCalendar calendar;
    private final boolean offline;
    public final SotState state;
    public TalnolorDataTypes.ConnectionSortType sortType;

    public ConnectionListBase(RequestParams3 requestParams, List<Connection> connections, List<Message> messages, boolean hasReturn,
                              boolean hasOutbound, MyCalendar calendar, boolean offline, SotState state,
                              TalnolorDataTypes.ConnectionSortType sortType) {
        this.requestParams = requestParams;
        this.connections = new ArrayList<>(connections);
        this.messages = new ArrayList<>(messages);
        this.hasReturn = hasReturn;
        this.hasOutbound = hasOutbound;
        this.calendar = calendar;
        this.offline = offline;
        this.state = state;
        this.sortType = sortType;
    }

    public RequestParams3 getRequestParams() {
        return requestParams;
    }

    @Override
    public RequestParams3 getRequest() {
        return requestParams;
    }

    /** Later connections can be loaded while the answer gave a context to scroll forward. */
    public boolean getCanLoadNext() {
        return hasOutbound;
    }

    /** Earlier connections can be loaded while the answer gave a context to scroll backward. */
    public boolean getCanLoadPrevious() {
        return hasReturn;
    }

    /**
     * Orders the connections: by departure (TIME_AUTO, TIME_DEPARTURE), arrival, duration, or
     * changes for COMFORT; ties keep their order.
     */
    public void sortBy(TalnolorDataTypes.ConnectionSortType type) {
        sortType = type;
        Comparator<Connection> comparator;
        switch (type) {
            case TIME_ARRIVAL:
                comparator = Comparator.comparingInt(c -> c.getDepartureDate().getDaysInt() * 10000 + c.getArrivalStop().getArrivalTime());
                break;
            case DURATION:
                comparator = Comparator.comparingInt(Connection::getDuration);
                break;
            case COMFORT:
                comparator = Comparator.comparingInt(Connection::getTransferCount);
                break;
            default:
                comparator = Comparator.comparingInt(c -> c.getDepartureDate().getDaysInt() * 10000 + c.getDepartureStop().getDepartureTime());
        }
        connections.sort(comparator);
    }

    /** The number of connections, for callers that read the list as a list. */
    public int getSize() {
        return connections.size();
    }

    public Connection get(int index) {
        return connections.get(index);
    }

    @Override
    public int getCount() {
        return connections.size();
    }

    @Override
    public Connection getConnection(int index) {
        return connections.get(index);
    }

    @Override
    public boolean hasMore() {
        return hasOutbound;
    }

    @Nullable
    @Override
    public ConnectionRepository getFilter() {
        return null;
    }

    @Nullable
    @Override
    public MyCalendar getCalendar() {
        return calendar;
    }

    @Override
    public boolean isOffline() {
        return offline;
    }

    @Override
    public TalnolorDataTypes.SubscriptionState getIntervalSubscriptionState() {
        // the first connection's, the one an interval abo is built from
        return connections.isEmpty() ? TalnolorDataTypes.SubscriptionState.NO : connections.get(0).getIntervalSubscriptionState();
    }

    @Override
    public SotState getSotState() {
        return state;
    }

    @Override
    public TalnolorDataTypes.ConnectionSortType getSortType() {
        return sortType;
    }

    /** The overview's canRefresh: an answer of the server can be asked for again, an offline one not. */
    @Override
    public boolean isRefreshing() {
        return !offline;
    }

    @Override
    public boolean hasSubscription() {
        return false;
    }

    @Nullable
    @Override
    public String getSubscriptionKey(@NonNull Connection connection) {
        return null;
    }

    @Override
    public Message getMessage(int item) {
        return messages.get(item);
    }

    @Override
    public int getMessageCount() {
        return messages.size();
    }
}
