/*
 * Serializable record pairing a required string g with a required integer tcgX; r falls back to
 * false when absent.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCITrainCompositionGR @JvmOverloads constructor(

    @SerialName(value = "g")
    var g: String,

    @SerialName(value = "tcgX")
    var tcgX: Int,

    @SerialName(value = "r")
    var r: Boolean = false
)
