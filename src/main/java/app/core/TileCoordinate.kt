package app.core

/** A map tile: zoom level and its column and row at that level. */
data class TileCoordinate(@JvmField val zoom: Int, @JvmField val x: Int, @JvmField val y: Int)
