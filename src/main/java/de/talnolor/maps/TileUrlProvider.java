/*
 * Contract for a source of map tiles. It builds a tile URL from x, y and a zoom level, and gives
 * the zoom range and tile pixel size it supports. It also exposes its alpha and z-order on the
 * map, an optional base URL, an offline URL, and whether it works only online.
 */
package de.talnolor.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;

public interface TileUrlProvider {

    /**
     * Each placeholder constant holds only the bare name used in a URL template, without
     * delimiters.
     */
    String RETINA_PLACEHOLDER = "scale";
    String STYLE_PLACEHOLTER = "layer";
    String HOST_PLACEHOLDER = "host";
    String DATE_PLACEHOLDER = "date";
    String Z_TILE_PLACEHOLDER = "z";
    String X_TILE_PLACEHOLDER = "x";
    String Y_TILE_PLACEHOLDER = "y";
    String TIME_PLACEHOLDER = "time";
    String LONGITUDE_PLACEHOLDER = "longitude";
    String LATITUDE_PLACEHOLDER = "latitude";

    float getAlpha();

    float getZIndex();

    @NonNull
    String getID();

    String getOfflineUrl();

    @Nullable
    String getTileBaseUrl();

    URL getTileUrl(int xTile, int yTile, int zoomLevel);

    int getMinZoomlevel();

    int getMaxZoomlevel();

    boolean isOnlyOnline();

    int getTileHeight();

    int getTileWidth();

    void setEnabled(boolean enabled);

}
