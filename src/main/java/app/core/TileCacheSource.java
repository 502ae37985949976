/*
 * Builds tile file names or URLs from a template string, keeping tiles under a named cache
 * directory below cacheRoot. getZoomLevel reports 512 instead of 256 when the display density is
 * at least 2 and the template contains a ${scale} placeholder.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

public final class TileCacheSource extends BitmapTileLoader {
    public final String cacheName;
    public final String urlTemplate;
    public final boolean highDensity;

    public TileCacheSource(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String cache,
            @androidx.annotation.NonNull String urlPattern) {
        super(context, 0, "HAITI", 4, 256);

        // A null or empty cache name is rejected because it becomes a path segment.
        if (TextUtils.isEmpty(cache)) {
            throw new IllegalArgumentException("Cache can not be empty!");
        }

        this.cacheName = cache;
        this.urlTemplate = urlPattern;
        highDensity = context.getResources().getDisplayMetrics().density >= 2 && urlPattern.contains("${scale}");
    }

    @Override
    public String getRootDirectory() {
       return cacheRoot + File.separator + cacheName;
    }

    @Override
    public int getZoomLevel() {
        return  highDensity ? 512 : 256;
    }

    @Override
    public String getFileName(final TileCoordinate coord) {
        // Zoom is raised by 3, and x and y are shifted by 4 and 3 times 2^zoom. For example, zoom
        // 2, x 1, y 0 gives z 5, x 17, y 12.
        int zoom = coord.zoom + 3;
        long tileX = ((long) Math.pow(2.0, coord.zoom)) * 4 + coord.x;
        long tileY = ((long) Math.pow(2.0, coord.zoom)) * 3 + coord.y;
        String urlt = urlTemplate;

        // Without placeholders, indexOf finds nothing, so the whole template is used as a base:
        // template/cache/z/x/y plus extension.
        if (!urlt.contains("${")) {
            return new StringBuffer()
                    .append(urlTemplate.indexOf("${") >= 0 ? urlTemplate.substring(0, urlTemplate.indexOf("${") ) : urlTemplate)
                    .append(File.separator).append(cacheName).append(File.separator).append(zoom)
                    .append(File.separator).append(tileX).append(File.separator).append(tileY)
                    .append(extension).toString();
        } else {
            // Placeholders are replaced literally, and ${scale} becomes 2 in high-density mode,
            // otherwise 1.
            return urlt.replace("${x}", "" + tileX).replace("${y}", "" + tileY).replace("${z}", "" + zoom)
                    .replace("${cache}", cacheName).replace("${scale}", highDensity ? "2" : "1");
        }
    }
}
