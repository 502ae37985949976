/*
 * Serializable result pairing an optional common block with a list of geo features and technical
 * messages.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Both lists default to empty rather than null.
 */
@Serializable
public open class HCIServiceResult_GeoFeatureGeoPos @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var geoFeatures: List<HCIGeoFeature> = emptyList(),
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
