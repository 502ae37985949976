/*
 * Serializable result model that maps the JSON keys common, graphMatchL and techMsgL onto mutable
 * properties of an HCIServiceResult subtype.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys leave the null or empty-list defaults in place, and the open class can be
 * subclassed.
 */
@Serializable
public open class HCIServiceResult_GraphGeoPos @JvmOverloads constructor(
    @SerialName("common")
    public var common: HCICommon? = null,
    @SerialName("graphMatchL")
    public var graphMatchL: List<HCIGraphMatch> = emptyList(),
    @SerialName("techMsgL")
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
