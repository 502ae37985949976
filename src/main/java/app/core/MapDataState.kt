package app.core

import de.talnolor.maps.data.MapData

/** What a map shows: its map [data], and the object ([mapData] origin) it was made from. */
class MapDataState(@JvmField val data: MapData, @JvmField val mapData: PendingItem)
