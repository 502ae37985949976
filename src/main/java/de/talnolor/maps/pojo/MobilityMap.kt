package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/** The mobility map part of a map configuration: its quick selection groups. */
@Serializable
data class MobilityMap(
    val enabled: Boolean = true,
    val quickSelection: List<QuickSelectionGroup> = emptyList(),
    val maxLocations: Int = 300,
)
