/*
 * Tile loader whose cache id and tile width come from a TileUrlProvider. Files live under
 * cacheRoot plus the provider id, the subdirectory is the provider's offline URL, and each tile's
 * file name is its URL string.
 */
package app.core;

import android.content.Context;

import de.talnolor.maps.TileUrlProvider;

import java.io.File;

public final class OfflineTileSource extends BitmapTileLoader {
    public final TileUrlProvider tileUrlProvider;

    public OfflineTileSource(Context context, TileUrlProvider tileUrlProvider, int cacheSize, int cacheTime) {
        super(context, cacheSize, tileUrlProvider.getID(), cacheTime, tileUrlProvider.getTileWidth());
        this.tileUrlProvider = tileUrlProvider;
    }

    @Override // app.core.BitmapTileLoader
    public final String getSubDirectory() {
        return this.tileUrlProvider.getOfflineUrl();
    }

    @Override // app.core.BitmapTileLoader
    public final String getRootDirectory() {
        return this.cacheRoot + File.separator + this.tileUrlProvider.getID();
    }

    @Override // app.core.BitmapTileLoader
    public final String getFileName(TileCoordinate tileCoordinate) {
        TileUrlProvider provider = this.tileUrlProvider;
        int zoom = tileCoordinate.zoom;
        int x = tileCoordinate.x;
        int y = tileCoordinate.y;
        // Returns null when the provider has no URL for that zoom, x and y. getTileUrl runs twice,
        // so it must give the same answer both times.
        return provider.getTileUrl(zoom, x, y) != null ? provider.getTileUrl(zoom, x, y).toExternalForm() : null;
    }

    @Override // app.core.BitmapTileLoader
    public final float getScale() {
        return this.tileUrlProvider.getAlpha();
    }
}
