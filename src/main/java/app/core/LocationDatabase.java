package app.core;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

/**
 * Stores {@link StoredItem} objects grouped by {@link StoreKey}.
 */
@WorkerThread
public interface LocationDatabase extends Closeable {

    /**
     * @return all stored keys.
     */
    Iterable<StoreKey> keys();

    /**
     * Return the Items for the passed key.
     *
     * @param key the key to search on.
     */
    Iterable<StoredItem> getItems(StoreKey key);

    /**
     * @param items the Iterable of items to insert
     */
    void insert(Iterable<StoredItem> items);

    /**
     * @param timestamp the new timestamp
     * @param key       the key to search on
     */
    void updateTimestamp(long timestamp, StoreKey key);

    /**
     * @param key       the key to search on
     * @param precision the precision for the search
     * @return a single result or <code>null</code>.
     */
    @Nullable
    FoundItem find(StoreKey key, SearchPrecision precision);

    /**
     * @param key the key to search on
     * @return the timestamp for the corresponding key in the database
     */
    long getTimestamp(StoreKey key);

    /**
     * Check if the database contains the key.
     *
     * @param key the key to search on.
     */
    boolean contains(StoreKey key);

    /**
     * Returns the number of items in the database.
     */
    int count();

    /**
     * @param items the Iterable of items to remove
     */
    void remove(Iterable<StoredItem> items);

}
