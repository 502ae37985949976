package app.core

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipFile

/**
 * Tiles of a downloaded offline network map: the zip CACHE.zip in the app's "tiles" folder holds
 * them as ZOOM/X/Y.png.
 */
class ZipTileSource(context: Context, cache: String) : BitmapTileLoader(context, 256, "", 0, 256) {
    val zipFile = File(context.getExternalFilesDir("tiles"), "$cache.zip")

    override fun getFileName(coord: TileCoordinate): String = "${coord.zoom}/${coord.x}/${coord.y}$extension"

    /** The tile's image, or null when the zip does not hold it. */
    fun readTile(coord: TileCoordinate): TileDrawable? = ZipFile(zipFile).use { zip ->
        zip.getEntry(getFileName(coord))?.let { entry ->
            decodeStream(ByteArrayInputStream(zip.getInputStream(entry).use { it.readBytes() }))
        }
    }
}
