package app.core;

import androidx.annotation.Nullable;

import de.talnolor.googlemap.component.GoogleMapComponent$a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {

    public final int tileWidth;
    public final int tileHeight;

    /**
     * Creates a tile provider whose tiles get the given dimensions.
     *
     * @param tileWidth  Width of the created tiles.
     * @param tileHeight Height of the created tiles.
     */
    public UrlTileProvider(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    @Nullable
    public final Tile getTile(int x, int y, int z) {
        // Every subclass must be a GoogleMapComponent$a, or this cast throws ClassCastException.
        URL url = ((GoogleMapComponent$a) this).val$d.getTileUrl(z, x, y);
        // A null URL yields NO_TILE. A read error instead makes this method return null.
        if (url == null) {
            return TileProvider.NO_TILE;
        }

        try (InputStream inputStream = url.openConnection().getInputStream()) {
            Object creator = Tile.CREATOR;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            NullChecks.checkNotNull(inputStream, "from must not be null.");
            byte[] buffer = new byte[4096];
            int read;
            // read the whole tile into memory
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return new Tile(tileWidth, tileHeight, outputStream.toByteArray());
        } catch (IOException e) {
            // no tile on read errors
        }

        return null;
    }
}
