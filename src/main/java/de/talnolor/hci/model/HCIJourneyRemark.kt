package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Remark reference of a journey with optional route and location indices.
 *
 * @param fIdx From route index
 * @param fLocX From location index
 * @param remX Remark index
 * @param tIdx To route index
 * @param tLocX To location index
 */
@Serializable
open class HCIJourneyRemark @JvmOverloads constructor(
    @SerialName("fIdx") var fIdx: kotlin.Int? = null,
    @SerialName("fLocX") var fLocX: kotlin.Int? = null,
    @SerialName("remX") var remX: kotlin.Int? = null,
    @SerialName("tIdx") var tIdx: kotlin.Int? = null,
    @SerialName("tLocX") var tLocX: kotlin.Int? = null
    )
