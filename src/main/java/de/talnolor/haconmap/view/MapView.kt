package de.talnolor.haconmap.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import app.core.BitmapTileLoader
import app.core.TileCoordinate
import app.core.TileProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * A plain tile map view for network maps: it shows the tiles of the current zoom level from the
 * top left corner, each tile drawn at the tile size of the [tileSystem]. Tiles are loaded off the
 * main thread by the tile provider. Panning, pinch zoom and rotation gestures are not rebuilt
 * (stand-in for the tile map engine).
 */
class MapView(context: Context) : View(context) {
    class TileSystem(val tileSize: Int)

    val tileSystem = TileSystem(256)
    var zoomLevel = 0
        private set
    private var rotationEnabled = true
    private var tileProvider: TileProvider? = null
    private var tileSource: BitmapTileLoader? = null
    val tiles = ConcurrentHashMap<TileCoordinate, Drawable>()
    private val loader = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setTileProvider(provider: TileProvider) {
        tileProvider = provider
        reload()
    }

    fun setTileSource(source: BitmapTileLoader) {
        tileSource = source
        reload()
    }

    fun setRotationEnabled(enabled: Boolean) {
        rotationEnabled = enabled
    }

    @Suppress("UNUSED_PARAMETER")
    fun setZoomLevel(level: Int, animate: Boolean) {
        zoomLevel = level.coerceIn(0, 20)
        reload()
    }

    /** Loads every tile of the zoom level that fits the view (at least the first one). */
    private fun reload() {
        tiles.clear()
        val provider = tileProvider ?: return
        val source = tileSource ?: return
        val zoom = zoomLevel
        val count = 1 shl zoom
        val columns = minOf(count, maxOf(1, (width + tileSystem.tileSize - 1) / tileSystem.tileSize))
        val rows = minOf(count, maxOf(1, (height + tileSystem.tileSize - 1) / tileSystem.tileSize))
        loader.execute {
            for (x in 0 until columns) for (y in 0 until rows) {
                val coord = TileCoordinate(zoom, x, y)
                provider.loadTile(source, coord)?.let { tiles[coord] = it }
            }
            mainHandler.post { invalidate() }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = tileSystem.tileSize
        for ((coord, tile) in tiles) {
            if (coord.zoom != zoomLevel) continue
            tile.setBounds(coord.x * size, coord.y * size, (coord.x + 1) * size, (coord.y + 1) * size)
            tile.draw(canvas)
        }
    }
}
