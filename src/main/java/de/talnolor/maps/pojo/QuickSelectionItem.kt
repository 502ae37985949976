package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * One entry of a quick selection group: a location layer (what the journey planner is asked for),
 * a tile layer, or a setting (e.g. "TRAFFIC").
 */
@Serializable
data class QuickSelectionItem(
    val layerRef: LayerRef? = null,
    val haitiRef: BaseHaitiLayer? = null,
    val settingsRef: SettingsRef? = null,
    val enabled: Boolean = true,
    val validated: Boolean = false,
) {
    /**
     * Locations of one kind: stations with the products of productMask, POIs of a category, or
     * sharing vehicles (geo features); haitiKey names the tile layer key it goes with.
     */
    @Serializable
    data class LayerRef(
        val id: String = "",
        val type: String = "STATIONS",
        val productMask: Int? = null,
        val haitiKey: String? = null,
        val filter: String? = null,
    )

    @Serializable
    data class SettingsRef(val id: String = "")
}
