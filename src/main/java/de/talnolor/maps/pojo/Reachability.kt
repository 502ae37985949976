package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/** Reachability of a location in the flyout: the travel durations shown, in minutes. */
@Serializable
data class Reachability(val durations: List<Int> = emptyList())
