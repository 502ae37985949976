package app.core

/** An object shown on the map (a location, connection, journey or events result) with the way it is shown. */
data class PendingItem(
    val data: Any?,
    val styling: MapTransition = MapTransition(),
)
