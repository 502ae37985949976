/*
 * Mutable serializable walk-circle settings: two flags defaulting to true, an icon resource name,
 * and an initially empty circle list.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class WalkCircleConf(
    var enabled: Boolean = true,
    var showToggleButton: Boolean = true,
    var iconResName: String = "haf_map_walkrange",
    var circles: List<WalkCircle> = emptyList()
)
