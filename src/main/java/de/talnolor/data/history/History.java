package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import de.talnolor.data.Connection;
import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;

import app.core.FutureConnectionFilter;
import app.core.PastConnectionFilter;
import app.core.RequestParams3;
import app.core.StationBoardRequest;

import java.util.Collection;

/**
 * Access all kinds of history.
 * By using these methods, you can e.g. store, delete or query favorites.
 * <p>
 * Use the various *HistoryRepository-classes instead, if you need
 * list views on top of your data or other more specific features.
 */
public class History {
    /**
     * Each field is created on first use by its getter and cleared by resetRepositories.
     */
    public static FilteredHistoryRepository<RequestParams3> connectionRequestRepository;
    public static LocationHistoryRepository locationRepository;
    public static ConnectionHistoryRepository connectionRepository;
    public static HistoryRepository<SmartLocation> locationHistory;
    public static HistoryRepository<SmartLocation> stationHistory;
    public static HistoryRepository<SmartLocation> quickAccessLocationHistory;
    public static HistoryRepository<SmartLocation> regularAccessLocationHistory;
    public static RoleAwareConnectionHistoryRepository roleAwareConnectionRepository;
    public static FilteredHistoryRepository<Connection> futureConnectionHistory;
    public static FilteredHistoryRepository<Connection> pastConnectionHistory;
    public static ActiveConnectionRepository activeConnectionRepository;

    /**
     * Mark connection request as favorite or remove favorite flag.
     *
     * @param item     to mark as favorite or remove favorite flag
     * @param favorite desired 'favorite' state
     * @return the result of {@link HistoryRepository#markAsFavorite}
     */
    public static boolean markAsFavorite(@Nullable RequestParams3 item, boolean favorite) {
        // Returns false when the item cannot be marked, as reported by the repository.
        return getConnectionRequestHistory().markAsFavorite(item, favorite);
    }

    /**
     * Mark the start location of a station board request as favorite or remove favorite flag.
     *
     * @param item     request whose start location is used
     * @param favorite desired 'favorite' state
     */
    public static void markAsFavorite(@NonNull StationBoardRequest item, boolean favorite) {
        // Only the start location of the station board request is flagged, through the Location
        // overload.
        markAsFavorite(item.startLocation, favorite);
    }

    /**
     * Check if connection request is marked as favorite.
     *
     * @param item to query
     * @return true, if 'favorite' state is in {@link #getConnectionRequestHistory()}
     */
    public static boolean isFavorite(@Nullable RequestParams3 item) {
        HistoryItem<RequestParams3> wrapper = getConnectionRequestHistory().getItem(item);
        return wrapper != null && wrapper.isFavorite();
    }

    /**
     * Add the locations of the request to the location history,
     * like {@link #add(Location)}.
     */
    public static void add(@NonNull StationBoardRequest item) {
        // Each location of the request is recorded separately in the location history.
        for (Location loc : (Collection<Location>) item.getLocations(0).values()) {
            History.add(loc);
        }
    }

    /**
     * Add request to recent searches.
     * When it was stored, its locations are added as well,
     * like {@link #add(Location)}.
     * Ignores requests without start- or destination-location.
     *
     * @see ConnectionRequestParamsHistoryRepository
     */
    public static void add(@NonNull RequestParams3 item) {
        if ((item.startLocation == null) || (item.targetLocation == null)) {
            return;
        }

        // Requests carrying any history exclusion are not recorded.
        if (item.historyExclusion != null) {
            return;
        }

        // Locations are only added when the request itself was stored, which keeps location
        // history in step with recent searches.
        if (getConnectionRequestHistory().put(item)) {
            for (Location loc : item.getLocations(0).values()) {
                History.add(loc);
            }
        }
    }

    /**
     * Delete request from recent searches.
     *
     * @param item to delete
     */
    public static void delete(@Nullable RequestParams3 item) {
        getConnectionRequestHistory().delete(item);
    }

    @NonNull
    public static HistoryRepository<RequestParams3> getConnectionRequestHistory() {
        if (connectionRequestRepository == null) {
            connectionRequestRepository = new FilteredHistoryRepository<>(new ConnectionRequestParamsHistoryRepository(), null);
        }
        return connectionRequestRepository;
    }


    /**
     * Check if a connection was stored on some history.
     *
     * @param item connection to search
     * @return true, iff found in {@link #getConnectionHistory()}
     */
    public static boolean isStored(@Nullable Connection item) {
        return getConnectionHistory().getItem(item) != null;
    }

    @NonNull
    public static ConnectionHistoryRepository getConnectionHistoryRepository() {
        if (connectionRepository == null) {
            connectionRepository = new ConnectionHistoryRepository();
        }
        return connectionRepository;
    }

    /**
     * Store given connection into
     * {@link #getConnectionHistory()}.
     *
     * @param conn       to store
     * @param timeOfFind request timestamp of the connection
     */
    public static void add(Connection conn, MyCalendar timeOfFind) {
        // The cast holds because getConnectionHistory only ever returns a
        // RoleAwareConnectionHistoryRepository. The null key is passed on to the repository.
        RoleAwareConnectionHistoryRepository repo = (RoleAwareConnectionHistoryRepository) getConnectionHistory();
        repo.put(new ConnectionHistoryRepository.ConnectionData(null, conn, timeOfFind));
    }

    /**
     * Delete given connection from the connection history.
     *
     * @param conn of which all references shall be removed
     * @param hard when true, it is 'finally removed' which basically means undo will not work anymore
     */
    public static void delete(@Nullable Connection conn, boolean hard) {
        // Without hard, the deleted item stays pending and can still be restored.
        getConnectionHistory().delete(conn);

        if (hard) {
            getConnectionHistory().finallyRemoveDeletedItem();
        }
    }

    /**
     * Get the request timestamp stored for the given connection.
     *
     * @param item connection to look up
     * @return the request timestamp or null
     */
    @Nullable
    public static MyCalendar getConnectionRequestTimestamp(@Nullable Connection item) {
        HistoryItem<Connection> matched = getConnectionHistory().getItem(item);
        if (matched instanceof ConnectionHistoryItem) {
            return ((ConnectionHistoryItem) matched).getRequestTimestamp();
        }
        return null;
    }

    /**
     * Return the connection history of favorite connections.
     * <p>
     * Filter for specific behavior, like {@link #getFutureConnectionHistory()}.
     */
    @NonNull
    public static HistoryRepository<Connection> getConnectionHistory() {
        if (roleAwareConnectionRepository == null) {
            // Role 2 marks saved connections; the active connection uses role 1. Creating this
            // also creates the underlying connection history repository.
            roleAwareConnectionRepository = new RoleAwareConnectionHistoryRepository(2);
        }
        return roleAwareConnectionRepository;
    }

    /**
     * Get a repository backed by {@link #getConnectionHistory()}
     * and a filter for future connections.
     */
    @NonNull
    public static HistoryRepository<Connection> getFutureConnectionHistory() {
        if (futureConnectionHistory == null) {
            // Future and past views both read from the same role 2 repository, so changes there
            // show up in both.
            futureConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(), new FutureConnectionFilter(), null);
        }
        return futureConnectionHistory;
    }

    /**
     * Get a repository backed by {@link #getConnectionHistory()}
     * and a filter for past connections.
     */
    @NonNull
    public static HistoryRepository<Connection> getPastConnectionHistory() {
        if (pastConnectionHistory == null) {
            pastConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(), new PastConnectionFilter(), null);
        }
        return pastConnectionHistory;
    }

    @NonNull
    public static ActiveConnectionRepository getActiveConnectionRepository() {
        // Holds only the connection with role 1, at most one at a time.
        if (activeConnectionRepository == null) {
            activeConnectionRepository = new ActiveConnectionRepository();
        }
        return activeConnectionRepository;
    }

    @NonNull
    @VisibleForTesting(otherwise = 3)
    public static LocationHistoryRepository getLocationHistoryRepository() {
        if (locationRepository == null) {
            locationRepository = new LocationHistoryRepository();
        }
        return locationRepository;
    }

    /**
     * Get the sorted and filtered location history.
     */
    @NonNull
    public static HistoryRepository<SmartLocation> getLocationHistory() {
        if (locationHistory == null) {
            locationHistory = getLocationHistoryRepository().sortedAndFiltered();
        }
        return locationHistory;
    }

    /**
     * Get filtered location history of quick access locations.
     */
    @NonNull
    public static HistoryRepository<SmartLocation> getQuickAccessLocationHistory() {
        if (quickAccessLocationHistory == null) {
            quickAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, true, false);
        }
        return quickAccessLocationHistory;
    }

    /**
     * Get filtered location history of regular access locations.
     */
    @NonNull
    public static HistoryRepository<SmartLocation> getRegularAccessLocationHistory() {
        if (regularAccessLocationHistory == null) {
            regularAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, false, true);
        }
        return regularAccessLocationHistory;
    }

    @NonNull
    public static HistoryRepository<SmartLocation> getStationHistory() {
        if (stationHistory == null) {
            stationHistory = getLocationHistoryRepository().sortedAndFiltered(true);
        }
        return stationHistory;
    }

    /**
     * Flags a location as favorite or removes the 'favorite'-flag
     * of given location.
     *
     * @param location to mark as favorite
     * @param favorite desired 'favorite' state
     * @return the result of the repository's favorite operation, false for a null location
     */
    public static boolean markAsFavorite(@Nullable Location location, boolean favorite) {
        if (location == null) {
            return false;
        }

        // The location is wrapped as a SmartLocation by the repository before the flag is changed.
        // A null location returns false.
        SmartLocation smartLocation = getLocationHistoryRepository().makeSmartLocation(location);
        return History.getLocationHistoryRepository().markAsFavorite(smartLocation, favorite);
    }

    /**
     * @param location to query
     * @return true, if 'favorite' state is in {@link #getLocationHistoryRepository()}
     */
    public static boolean isFavorite(@Nullable Location location) {
        if (location == null) {
            return false;
        }
        // The match uses the main mast when there is one, so a stop shares the favourite state of
        // its main mast's entry.
        HistoryItem<SmartLocation> matched = History.getLocationHistoryRepository().matchLocation(location.getMainMastOrThis());
        return matched != null && matched.isFavorite();
    }

    /**
     * @param location to query
     * @return true, if 'favorite' state is in {@link #getLocationHistoryRepository()}
     */
    public static boolean isFavorite(@Nullable SmartLocation location) {
        return location != null && isFavorite(location.getLocation());
    }

    /**
     * Store given location into the location history.
     *
     * @param location to store
     */
    public static void add(@NonNull Location location) {
        // The repository builds the SmartLocation so that it matches entries already in the
        // history.
        final SmartLocation smartLocation = History.getLocationHistoryRepository().makeSmartLocation(location);
        History.getLocationHistoryRepository().put(smartLocation);
    }

    /**
     * Remove given location from the location history.
     * Only honored when {@param location} is nonnull.
     *
     * @param location of which all references shall be removed
     * @see #getLocationHistoryRepository()
     */
    public static void delete(@Nullable Location location) {
        if (location != null) {
            // A plain SmartLocation is built here, without makeSmartLocation or the main mast
            // lookup used elsewhere.
            getLocationHistoryRepository().delete(new SmartLocation(location));
        }
    }


    /**
     * Get the smart location from the history that matches the given location.
     *
     * @param matchItem location to match
     * @return the matched smart location or a new one for the given location
     */
    @NonNull
    public static SmartLocation getSmartLocation(@NonNull Location matchItem) {
        HistoryItem<SmartLocation> smartLocationHistoryItem = History.getLocationHistoryRepository().matchLocation(matchItem.getMainMastOrThis());
        // Never null: when nothing matches, a new SmartLocation is returned that has not been
        // added to the history.
        return smartLocationHistoryItem != null ? smartLocationHistoryItem.getData() : new SmartLocation(matchItem);
    }

    /**
     * Force all registered history repositories to reload its items
     * from its backing store.
     */
    public static void reloadAll() {
        // Only the three base repositories are reloaded. The other cached repositories are built
        // on top of them.
        getLocationHistoryRepository().reload();
        getConnectionRequestHistory().reload();
        getConnectionHistoryRepository().reload();
    }

    @VisibleForTesting
    public static void resetRepositories() {
        // The next getter call creates fresh instances. The shared ActiveConnectionStorage
        // instance is not reset.
        connectionRequestRepository = null;
        locationRepository = null;
        connectionRepository = null;
        locationHistory = null;
        stationHistory = null;
        quickAccessLocationHistory = null;
        regularAccessLocationHistory = null;
        roleAwareConnectionRepository = null;
        futureConnectionHistory = null;
        pastConnectionHistory = null;
        activeConnectionRepository = null;
    }
}
