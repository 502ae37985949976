/*
 * Declares storage that saves a load result for a list item state and may return that state's
 * cached file, or null.
 */
package app.core;

import androidx.annotation.Nullable;

import java.io.File;

public interface CacheStore {
    void store(ListItemState state, LoadResult result);
    @Nullable
    File getCacheFile(ListItemState state);

    interface Callback {

    }
}
