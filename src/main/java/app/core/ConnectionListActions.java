/*
 * Extends the connection list view with commands from a fixed action set, which can be performed
 * at once, performed for a given list state, or scheduled, plus updating one connection in place;
 * every method is marked to run on the main thread.
 */
package app.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;

public interface ConnectionListActions extends ConnectionListView {
    enum ConnectionListAction {
        SEARCH,
        REFRESH_ALL,
        REFRESH_SINGLE,
        SCROLL_UP,
        SCROLL_DOWN,
        PARTIAL_SEARCH,
        NOP
    }

    @MainThread
    void performAction(ConnectionListAction action);

    @MainThread
    void performActionFor(ConnectionListAction action, ConnectionListState viewState);

    @MainThread
    void scheduleAction(ConnectionListAction action);

    /**
     * The connection must be non-null, while the view state may be null.
     */
    @MainThread
    void updateConnection(@NonNull Connection connection, @Nullable ConnectionListState viewState);
}
