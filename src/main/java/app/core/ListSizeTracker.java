/*
 * LRU cache that weighs each entry by its resource size. When an entry is removed, it passes the
 * value to the resource recycler of the registered listener.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ListSizeTracker extends LruCache2 implements ListSizeProvider {
    public ListSizeProvider.ListSizeListener listener;

    @Override
    public final int sizeOf(@Nullable Object obj) {
        ResourceResult resourceResult = (ResourceResult) obj;
        // A null value still counts as size 1.
        return resourceResult == null ? 1 : resourceResult.getSize();
    }

    @Override
    public final void entryRemoved(@NonNull Object obj, @Nullable Object obj2) {
        CacheKey key = (CacheKey) obj;
        ResourceResult resourceResult = (ResourceResult) obj2;
        ListSizeProvider.ListSizeListener listSizeListener = this.listener;
        // Nothing is recycled when no listener is set or the removed value is null.
        if (listSizeListener == null || resourceResult == null) {
            return;
        }
        // The listener must be a ResourceEngine; any other implementation fails this cast.
        ResourceEngine engine = (ResourceEngine) listSizeListener;
        engine.resourceRecycler.recycle(resourceResult, true);
    }

    protected ListSizeTracker() {
        super(0L);
    }
}
