/*
 * Serializable request in which every parameter has a default, either null or an empty location
 * filter list, so it can be built with no arguments.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers pass any leading prefix of these eight arguments, even none.
 */
@Serializable
open class HCIServiceRequest_GeoFeatureGeoPos @JvmOverloads constructor(
    var geoSelect: HCIGeoSelection? = null,
    var locFltrL: List<HCILocationFilter> = emptyList(),
    var typeSelect: HCIGeoFeatureTypeSelection? = null,
    var validity: HCIGeoFeatureValiditySelection? = null,
    var maxResults: Int? = null,
    var provider: String? = null,
    var query: String? = null,
    var zoom: Int? = null
) : HCIServiceRequest()
