/*
 * Serializable pair of a trip-search request and result, each defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_TripSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_TripSearch? = null,
    var res: HCIServiceResult_TripSearch? = null
)
