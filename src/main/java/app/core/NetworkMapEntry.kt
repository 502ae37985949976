package app.core

/** The network map loader's name for a group of network maps. */
typealias NetworkMapEntry = NetworkMapGroup
