/*
 * Merges the connection lists of several requests in one group configuration into a single list.
 * The per-request states sit in a TreeMap whose order comes from the configuration's request ids.
 * rebuild() walks that map in order and does four things: it fills a deduplicated and sorted
 * connection list, maps each connection checksum to the request key that delivered it, ORs the
 * earlier and later flags together, and gathers messages and message holders. Filtering or
 * re-sorting returns this object when nothing changes. Otherwise it returns a copy whose derived
 * lists are rebuilt.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes$ConnectionSortType;
import de.talnolor.data.Message;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.utils.SpecificOrderingComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ConnectionGroupResult extends ConnectionResultBase implements TripLike {

    @NonNull
    public final TreeMap<String, ConnectionListState> resultsByRequestId;
    // Settles scrollability and the number of requests, and supplies the id used for repository
    // lookups.
    public final ConnectionGroupConfiguration requestConfiguration;

    // Derived by rebuild() and cleared at its start, so these fields hold only the last rebuild's
    // output.
    public final ArrayList connections = new ArrayList<ConnectionEntry>();
    // Maps a connection checksum to the request key of the first request that delivered it.
    public final HashMap connectionKeys = new HashMap<String, String>();
    public final ArrayList childMessageHolders = new ArrayList<ChildMessageHolder>();

    public final GroupMessageHolder messageHolder = new GroupMessageHolder();

    public ConnectionGroupResult(RequestParams3 params, ConnectionGroupConfiguration requestConfiguration, @NonNull Map<String, ConnectionListState> resultsByRequestId) {
        super(params);
        this.requestConfiguration = requestConfiguration;
        SpecificOrderingComparator comparator = new SpecificOrderingComparator(requestConfiguration.getRequestIds());
        // Keys are ordered by a comparator built from the configuration's request ids, so
        // rebuild() processes requests in that order.
        this.resultsByRequestId = new TreeMap<>(comparator);
        this.resultsByRequestId.putAll(resultsByRequestId);
        rebuild();
    }

    // The copy keeps the configuration and sort type, and its TreeMap keeps the source map's
    // comparator. It does not call rebuild(), so the derived lists start empty until the caller
    // rebuilds.
    public ConnectionGroupResult(ConnectionGroupResult previous) {
        super(previous);
        this.requestConfiguration = previous.requestConfiguration;
        this.sortType = previous.sortType;
        this.resultsByRequestId = new TreeMap<>(previous.resultsByRequestId);
    }

    @Override
    public Connection getConnection(int index) {
        ConnectionEntry entry = (ConnectionEntry) connections.get(index);
        return entry.connection;
    }

    @Nullable
    @Override
    public ConnectionListState filterByConnection(@NonNull Connection connection) {
        // Set only when a child returns a new object rather than itself.
        boolean different = false;
        HashMap<String, ConnectionListState> newResults = new HashMap<>();

        for (Map.Entry<String, ConnectionListState> entry : resultsByRequestId.entrySet()) {
            ConnectionListState result2 = entry.getValue().filterByConnection(connection);
            if (result2 != null) {
                if (result2 != entry.getValue()) {
                    different = true;
                }
                newResults.put(entry.getKey(), result2);
            }
        }
        if (newResults.isEmpty()) {
            // Returned when every request filters down to null, or there are no requests.
            return null;
        }
        if (!different) {
            return this;
        }
        ConnectionGroupResult newGroup = new ConnectionGroupResult(this);
        // The copy's map is replaced with the filtered states before rebuilding, so requests that
        // dropped out are gone from it.
        newGroup.resultsByRequestId.clear();
        newGroup.resultsByRequestId.putAll(newResults);
        newGroup.rebuild();
        return newGroup;
    }

    @Override
    public boolean hasEarlier() {
        // Earlier results count only when the configuration is scrollable, even if a child request
        // has them.
        return this.earlierAvailable && this.requestConfiguration.isScrollable();
    }

    @Override
    public boolean hasLater() {
        return this.laterAvailable && this.requestConfiguration.isScrollable();
    }

    @Override
    public boolean isSingleRequest() {
        // A group with exactly one request defers to the base rule; any other count is never a
        // single request.
        if (this.requestConfiguration.getRequestIds().size() == 1) {
            return super.isSingleRequest();
        }
        return false;
    }

    @Override
    public List<? extends ChildMessageHolder> getChildMessageHolders() {
        return childMessageHolders;
    }

    public void rebuild() {
        this.connections.clear();
        this.connectionKeys.clear();
        this.childMessageHolders.clear();
        this.messages.clear();
        this.messageHolder.messages = new ArrayList<>();
        this.earlierAvailable = false;
        this.laterAvailable = false;

        for (String key : this.resultsByRequestId.keySet()) {
            ConnectionListState result = (ConnectionListState) this.resultsByRequestId.get(key);
            if (result == null) {
                continue;
            }
            // Only clears the offline flag; a request that is offline leaves the flag as it was.
            if (!result.isOffline()) {
                this.offline = false;
            }
            ConnectionRepository repository = result.getFilter();
            if (repository == null) {
                continue;
            }
            // With no sort type set, the first request's repository decides it, and later requests
            // reuse it.
            if (this.sortType == null) {
                this.sortType = repository.getSortType(requestConfiguration.getId());
            }
            List<ConnectionEntry> connections = repository.getConnections(this.requestConfiguration.getId(), this.sortType);
            // the first request that delivers a connection owns it
            for (ConnectionEntry connection : connections) {
                String checksum = connection.connection.getChecksum();
                // The check comes before sorting, so duplicates are resolved by request order, not
                // by the final sort order.
                if (connectionKeys.containsKey(checksum)) {
                    continue;
                }
                this.connections.add(connection);
                this.connectionKeys.put(checksum, key);
            }
            if (result.hasEarlier()) {
                this.earlierAvailable = true;
            }
            if (result.hasLater()) {
                this.laterAvailable = true;
            }
            // Keeps the latest calendar seen. For example, with 10:00 held and 10:30 from the next
            // request, 10:30 replaces it. A null calendar from a request never replaces one
            // already held.
            if (this.calendar == null || result.getCalendar() != null && this.calendar.isBefore(result.getCalendar(), true)) {
                this.calendar = result.getCalendar();
            }
            // Each request adds two children to the group holder in turn: its state, then its
            // repository's filter holder.
            messageHolder.messages.add(result);
            // Runs over the repository's full list, including connections skipped here as
            // duplicates.
            connections.forEach(new ConnectionEntryConsumer(this));
            for (int j = 0; j < result.getMessageCount(); j++) {
                this.messages.add(result.getMessage(j));
            }
            RequestMessageHolder filterClone = repository.findFilter(this.requestConfiguration.getId());
            messageHolder.messages.add(filterClone);
            this.childMessageHolders.add(filterClone);
        }
        // Sorts only after deduplication and all requests are merged.
        this.connections.sort(new ConnectionEntryComparator());
    }

    @Override
    public int getConnectionCount() {
        return this.connections.size();
    }

    @Override
    public @NonNull ChildMessageHolder getMessageHolder() {
        return messageHolder;
    }

    // Group-level holder with no messages of its own; its children are the per-request states and
    // filter holders added by rebuild().
    public static final class GroupMessageHolder implements TripLike {
        public ArrayList messages = new ArrayList<ChildMessageHolder>();

        @Override
        public Message getMessage(int index) {
            return null;
        }

        @Override
        public int getMessageCount() {
            return 0;
        }

        @Override
        public List<? extends ChildMessageHolder> getChildMessageHolders() {
            return messages;
        }
    }

    @Override
    public @NonNull ConnectionListState withSortType(@NonNull TalnolorDataTypes$ConnectionSortType sortType) {
        // Compared by identity, so passing the current sort type returns this object unchanged.
        if (this.sortType == sortType) {
            return this;
        }
        ConnectionGroupResult copy = new ConnectionGroupResult(this);
        copy.sortType = sortType;
        copy.rebuild();
        return copy;
    }

    @Override
    public @Nullable String getKeyForConnection(@NonNull Connection connection) {
        // Returns null for a connection whose checksum was not collected by the last rebuild.
        return (String) connectionKeys.get(connection.getChecksum());
    }

}
