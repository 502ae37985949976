/*
 * Serializable result model that kotlinx.serialization fills from the JSON keys common, conL and
 * techMsgL.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null or an empty list, because every property has a default.
 */
@Serializable
public open class HCIServiceResult_GisRoute @JvmOverloads constructor(
    @SerialName("common")
    public var common: HCICommon? = null,
    @SerialName("conL")
    public var conL: List<HCIConnection> = emptyList(),
    @SerialName("techMsgL")
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
