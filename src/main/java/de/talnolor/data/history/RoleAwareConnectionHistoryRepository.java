/*
 * Filtered and sorted view of the shared connection history repository that shows only items
 * having the given roles. All writes and deletes go to the shared repository together with this
 * view's roles. Ordering uses ConnectionHistoryComparator.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;

class RoleAwareConnectionHistoryRepository extends FilteredHistoryRepository<Connection> {
    public final int roles;

    public RoleAwareConnectionHistoryRepository(final int roles) {
        // Calls History.getConnectionHistoryRepository during construction, which creates the
        // shared repository if it does not exist yet.
        super(History.getConnectionHistoryRepository(), new Filter<Connection>() {
            @Override
            public boolean isAccepted(@NonNull HistoryItem<Connection> item) {
                return item instanceof ConnectionHistoryItem && ((ConnectionHistoryItem) item).hasRoles(roles);
            }
        }, new ConnectionHistoryComparator());
        this.roles = roles;
    }

    @Override
    public void deleteAll() {
        // Deletes only the items visible in this view, passing this view's roles to the shared
        // repository for each one.
        for (HistoryItem<Connection> item : getItems()) {
            History.getConnectionHistoryRepository().delete(item.getData(), roles);
        }
    }

    @Override
    public void delete(@Nullable Connection item) {
        History.getConnectionHistoryRepository().delete(item, roles);
    }

    @Override
    public boolean put(@Nullable Connection item) {
        // Null is rejected with false; any other connection is wrapped with a new MyCalendar as
        // its request timestamp.
        return item != null && put(new ConnectionHistoryRepository.ConnectionData(null, item, new MyCalendar()));
    }

    public boolean put(ConnectionHistoryRepository.ConnectionData data) {
        return History.getConnectionHistoryRepository().put(data, roles);
    }
}
