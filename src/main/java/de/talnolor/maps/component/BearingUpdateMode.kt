package de.talnolor.maps.component

/** How the map's bearing follows the device: not at all, by compass (actively, while the map follows the position), or by the direction of travel. */
enum class BearingUpdateMode { NONE, COMPASS, ACTIVE_COMPASS, COURSE }
