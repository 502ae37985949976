/*
 * Loads map tiles from files in the tile cache directory on worker threads. The thread count is
 * read from the config key TILES_THREADS_FILESYSTEM, with 8 passed as the second argument. Each
 * worker from createWorker builds the file path from the tile store and decodes it under the
 * store's read lock. Files older than the configured maximum age are still returned, but marked
 * expired. A missing store, a missing file or any exception yields null.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import de.talnolor.app.MainConfig;

import java.io.File;
import java.util.concurrent.locks.ReadWriteLock;

public final class FileTileProvider extends ThreadedTileProvider {
    public final TileExpiry tileExpiry = TileCacheConfig.getExpiry();

    public FileTileProvider(Context context, @NonNull TileRequestSource requestSource, @NonNull TileLoadListener loadListener) {
        super(context, MainConfig.instance.getInt("TILES_THREADS_FILESYSTEM", 8), loadListener, requestSource);
    }

    @Override
    public final Runnable createWorker() {
        return new TileLoader(context);
    }

    public final class TileLoader extends ThreadedTileProvider.TileWorker {
        public TileLoader(Context context) {
            super(context);
        }

        @Override
        public final BitmapDrawable loadTile(TileCoordinate tileCoordinate) {
            if (tileStore == null) {
                return null;
            }
            // The file name is the store's path for the coordinate plus the ".tile" suffix, under
            // the cache directory.
            File file = new File(TileCacheConfig.getCacheDirectory(workerContext), tileStore.buildPath(tileCoordinate) + ".tile");
            if (!file.exists()) {
                return null;
            } else try {
                TileDrawable drawable;
                ((ReadWriteLock) tileStore.cacheLock).readLock().lock();
                try {
                    drawable = tileStore.decodeFile(file.getPath());
                } finally {
                    ((ReadWriteLock) tileStore.cacheLock).readLock().unlock();
                }
                // Example: with maxAgeMillis of one day, a file last modified 25 hours ago falls
                // below now minus 24 hours and is marked expired.
                long currentTimeMillis = System.currentTimeMillis();
                // tiles older than the maximum age are marked as expired
                if (file.lastModified() < currentTimeMillis - tileExpiry.maxAgeMillis) {
                    drawable.state = new int[]{-1};
                }
                return drawable;
            } catch (Exception e) {
                // The exception is dropped and control falls through to the null return.
                e.getMessage();
            }
            return null;
        }
    }
}
