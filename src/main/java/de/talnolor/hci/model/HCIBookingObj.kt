package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIBookingObj @JvmOverloads constructor(
    /**
     * A list of operator shares
     */
    @SerialName("CLD") var CLD: List<HCIOperatorShare> = emptyList(),
    /**
     * Fare properties
     */
    @SerialName("FP") var FP: HCIFareProperties? = null,
    /**
     * A class describing the price
     */
    @SerialName("PRC") var PRC: HCIFarePrice? = null,
    /**
     * Spatial validity of the fare
     */
    @SerialName("SV") var SV: HCISpatialFareValidity? = null,
    /**
     * A class describing the fare token
     */
    @SerialName("TK") var TK: HCIFareToken? = null,
    /**
     * Temporal validity of the fare
     */
    @SerialName("TV") var TV: HCITemporalFareValidity? = null,
    @SerialName("CS") var CS: String? = null,
    @SerialName("CT") var CT: Int? = null,
    @SerialName("DV") var DV: Int? = null,
    @SerialName("FD") var FD: Int = -1,
    @SerialName("FF") var FF: Boolean = true,
    @SerialName("FO") var FO: Int? = null,
    @SerialName("FS") var FS: String? = null,
    @SerialName("LVL") var LVL: Int? = null,
    var NUM: Int = 1,
    @SerialName("P") var P: String? = null,
    @SerialName("PCR") var PCR: String? = null,
    @SerialName("PRD") var PRD: Int? = null,
    @SerialName("VT") var VT: String? = null,
) {
}
