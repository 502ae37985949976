package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * tpl has no default, so every template must name one; markers default to none.
 */
@Serializable
open class HCIContentStyleTemplate @JvmOverloads constructor(
        var tpl: String,
        var mapMrkCfgL: List<HCIMapMarkerConfig> = emptyList() // 0..* // A template specific and optional map marker configuration. If it differs from the product specific configuration, this version should be used for this particular template.
)
