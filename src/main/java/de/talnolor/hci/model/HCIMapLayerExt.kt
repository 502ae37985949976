package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Map layer extension.
 */
@Serializable
class HCIMapLayerExt @JvmOverloads constructor(

    /**
     * X placement of toggle button.
     */
    var mapLayX: Int? = null,

    /**
     * Specifies if the layer is select- and de-selectable. Default value: true
     */
    var selectable: Boolean = true,

    /**
     * Specifies if the layer is initially visible. Default value: false
     */
    var show: Boolean = false

)
