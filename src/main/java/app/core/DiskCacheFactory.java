/*
 * Holds the context and the fixed cache name "image_manager_disk_cache" for building a disk cache.
 */
package app.core;

import android.content.Context;

public final class DiskCacheFactory implements DiskCache.Factory {
    public final Context context;
    public final String diskCacheName;

    public DiskCacheFactory(Context context) {
        this.context = context;
        this.diskCacheName = "image_manager_disk_cache";
    }
}
