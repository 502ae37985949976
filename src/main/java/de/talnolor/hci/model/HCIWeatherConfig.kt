/*
 * Serializable open settings holder: a Boolean flag and three optional Int limits, each bound to
 * the JSON key of the same name.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName

/**
 * Every field has a default, so an empty JSON object decodes to enabled=false with all three
 * limits null.
 */
@kotlinx.serialization.Serializable
open class HCIWeatherConfig (

    @SerialName(value = "enabled")
    var enabled: kotlin.Boolean = false,

    @SerialName(value = "minZoom")
    var minZoom: kotlin.Int? = null,

    @SerialName(value = "refreshAfterDistance")
    var refreshAfterDistance: kotlin.Int? = null,

    @SerialName(value = "refreshAfterElapsed")
    var refreshAfterElapsed: kotlin.Int? = null
)
