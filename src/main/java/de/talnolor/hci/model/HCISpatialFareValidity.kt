package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Geometric fare validity
 *
 * @param VL Indexed list of fare validity entries. Each entry could be either an index into a
list of stations or a tag <B>T</B> followed by an index into a list of descriptive texts.

 * @param DL Index of the destination stop/area of the fare
 * @param DS Index of the destination sub stop/area of the fare
 * @param OL Index of the origin stop/area of the fare
 * @param OS Index of the origin sub stop/area of the fare
 * @param RI Index of the text which shortly describes the corresponding route.
 */
@Serializable
class HCISpatialFareValidity @JvmOverloads constructor(
    @SerialName("VL") var VL: List<Int> = emptyList(),
    @SerialName("DL") var DL: Int? = null,
    @SerialName("DS") var DS: Int? = null,
    @SerialName("OL") var OL: Int? = null,
    @SerialName("OS") var OS: Int? = null,
    @SerialName("RI") var RI: Int? = null
)
