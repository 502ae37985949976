package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a {@link PersistedHistoryRepository} keeps its items, by key.
 */
public interface HistoryStore<T> {
    void clear();

    void deleteItem(@NonNull String key);

    Iterable<String> getKeys();

    @Nullable
    HistoryItem<T> loadItem(@NonNull String key);

    void storeItem(@NonNull HistoryItem<T> item);
}
