/*
 * Serializable open record of one weather entry, holding a date, a type, messages and optional
 * display values.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName

/**
 * Decoding fails if date or type is missing; an absent msgL becomes an empty list, and absent icoX
 * or text fields stay null.
 */
@kotlinx.serialization.Serializable
open class HCIWeatherInformation (

    @SerialName(value = "date")
    var date: kotlin.String,

    @SerialName(value = "type")
    var type: HCIWeatherType,

    @SerialName(value = "msgL")
    var msgL: kotlin.collections.List<HCIMessage> = emptyList(),

    @SerialName(value = "icoX")
    var icoX: kotlin.Int? = null,

    @SerialName(value = "summary")
    var summary: kotlin.String? = null,

    @SerialName(value = "temp")
    var temp: kotlin.String? = null,

    @SerialName(value = "text")
    var text: kotlin.String? = null,

    @SerialName(value = "time")
    var time: kotlin.String? = null
)
