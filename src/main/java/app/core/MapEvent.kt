package app.core

/** Something that happened on a map (a click, a camera move). */
abstract class MapEvent
