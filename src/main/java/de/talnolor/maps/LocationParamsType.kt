package de.talnolor.maps

/** The role of a location marker on the map, which decides its icon. */
enum class LocationParamsType { NORMAL, START, VIA, STOPOVER, DESTINATION, TRAFFIC, FAVORITE, CLUSTER }
