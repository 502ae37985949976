/*
 * Serializable open holder for one required Int, read from the JSON key viewX.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
open class HCIViewNode (

    @SerialName(value = "viewX")
    var viewX: kotlin.Int
)
