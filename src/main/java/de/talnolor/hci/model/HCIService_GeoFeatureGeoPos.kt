/*
 * Holds a GeoFeatureGeoPos request and result for kotlinx serialization, and either one may stay
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_GeoFeatureGeoPos @JvmOverloads constructor(public var req: HCIServiceRequest_GeoFeatureGeoPos? = null,public var res: HCIServiceResult_GeoFeatureGeoPos? = null)
