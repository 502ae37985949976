package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Describes the map layer.
 */
@Serializable
class HCIMapLayer @JvmOverloads constructor(

    /**
     * ID of the map layer.
     */
    var id: String,

    /**
     * Extension of the map layer.
     */
    var extent: HCIGeoRect? = null,

    /**
     * Initial bbox of the map layer.
     */
    var initBBox: HCIGeoRect? = null,

    /**
     * Subdomains of the map layer.
     */
    var subd: List<String> = emptyList(),

    /**
     * Attribution text of the map layer.
     */
    var attrb: String? = null,

    var icoX: Int? = null,

    /**
     * Label of the map layer.
     */
    var lbl: String? = null,

    /**
     * Opacity of the map layer. Default value: 100
     */
    var opacity: Int = 100,

    /**
     * Projection of the map layer. Default value: HCIMapLayerProjection::U
     */
    var proj: HCIMapLayerProjection = HCIMapLayerProjection.U,

    /**
     * Type of the map layer.
     */
    var type: String? = null,

    /**
     * URL of the map layer.
     */
    var url: String? = null,

    /**
     * Maximal zoom of the map layer. Default value: -1.
     */
    var zoomMax: Int = -1,

    /**
     * Minimal zoom of the map layer. Default value: -1.
     */
    var zoomMin: Int = -1

)
