/*
 * Repository view that holds at most one connection with the active role (1): putting a connection
 * that is not already held first removes the current one. Deleting the held connection clears the
 * whole view with no undo. Adding lists, restoring deleted items and favorite marking are
 * disabled.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;

import java.util.List;

public class ActiveConnectionRepository extends RoleAwareConnectionHistoryRepository {
    public ActiveConnectionRepository() {
        super(1);
    }

    @Override
    public void addItems(@NonNull List<? extends Connection> items) {
        // not implemented
    }

    @Override
    public void restoreDeletedItem() {
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
        // Runs after the base deletion so the removed items cannot be brought back, which matches
        // the empty restoreDeletedItem.
        finallyRemoveDeletedItem();
    }

    @Override
    public void delete(@Nullable Connection item) {
        // Connections not held here are ignored.
        if (getItem(item) != null) {
            deleteAll();
        }
    }

    @Override
    public boolean put(ConnectionHistoryRepository.ConnectionData data) {
        // Clears only when another connection is held; putting the same connection again keeps it
        // and lets the base update it.
        if (getItems().size() > 0 && getItem(data.getConnection()) == null) {
            deleteAll();
        }
        return super.put(data);
    }

    @Override
    public boolean markAsFavorite(@Nullable Connection item, boolean favorite) {
        return false;
    }

    public HistoryItem<Connection> getItem() {
        List<HistoryItem<Connection>> items = getItems();
        // Null when nothing is held.
        return items.size() > 0 ? items.get(0) : null;
    }
}
