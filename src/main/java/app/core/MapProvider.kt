package app.core

/** The map engine the maps are drawn with. */
enum class MapProvider { GOOGLE, HACON }
