/*
 * Turns a tile coordinate into a drawable by trying the added source kinds in turn and returning
 * the first tile that decodes. Any exception from a source counts as a miss, so the next kind is
 * still tried. A loader with no config is first given a TileSource that points back to this
 * provider. A downloaded tile is written to the file cache before it is decoded, so later loads
 * can find it on disk.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.haconmap.view.MapView
import java.io.ByteArrayInputStream
import java.net.URL

/**
 * Loads the tiles a [MapView] shows from the source kinds added, in that order: the zip of an
 * offline map, the file cache, then a download (stored in the file cache).
 */
class TileProvider(private val context: Context, private val cacheManager: TileCacheManager, private val mapView: MapView) {
    class Settings {
        @JvmField
        var maxBitmapSize = 1024
    }

    @JvmField
    val settings = Settings()
    private val kinds = ArrayList<TileSource.Kind>()

    fun addSourceKind(kind: TileSource.Kind) {
        kinds.add(kind)
    }

    fun loadTile(loader: BitmapTileLoader, coord: TileCoordinate): Drawable? {
        loader.config = loader.config ?: TileSource(this)
        for (kind in kinds) {
            val tile = try {
                when (kind) {
                    // Only a ZipTileSource loader can read from the zip; any other loader gives
                    // null here and the next kind is tried.
                    TileSource.Kind.ZIPFILE -> (loader as? ZipTileSource)?.readTile(coord)
                    TileSource.Kind.FILESYSTEM -> cacheManager.file(loader.buildPath(coord)).takeIf { it.exists() }
                        ?.let { loader.decodeFile(it.path) }
                    TileSource.Kind.DOWNLOAD -> loader.getFileName(coord)?.let { url ->
                        val bytes = URL(url).readBytes()
                        cacheManager.store(loader.buildPath(coord), bytes)
                        loader.decodeStream(ByteArrayInputStream(bytes))
                    }
                }
            } catch (e: Exception) {
                null
            }
            if (tile != null) return tile
        }
        // Reached when no kinds were added or no kind produced a tile.
        return null
    }
}
