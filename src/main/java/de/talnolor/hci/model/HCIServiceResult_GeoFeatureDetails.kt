/*
 * Serializable result holding an optional common block, at most one geo feature, and technical
 * messages.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding.
 */
@Serializable
public open class HCIServiceResult_GeoFeatureDetails @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var geoFeature: HCIGeoFeature? = null,
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
