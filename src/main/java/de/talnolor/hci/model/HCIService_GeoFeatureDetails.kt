/*
 * Pairs a nullable GeoFeatureDetails request with its result; JvmOverloads lets Java callers leave
 * out either trailing argument.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_GeoFeatureDetails @JvmOverloads constructor(public var req: HCIServiceRequest_GeoFeatureDetails? = null,public var res: HCIServiceResult_GeoFeatureDetails? = null)
