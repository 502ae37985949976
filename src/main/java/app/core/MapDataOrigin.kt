package app.core

/** What a map data set was built from; map lines and markers of trips and journeys say so. */
enum class MapDataOrigin {
    Unknown,
    Connection,
    Journey,
}
