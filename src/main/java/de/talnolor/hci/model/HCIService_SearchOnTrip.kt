/*
 * Pairs a search-on-trip request with its result, and both start as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_SearchOnTrip @JvmOverloads constructor(
  var req:HCIServiceRequest_SearchOnTrip? = null,
  var res:HCIServiceResult_SearchOnTrip? = null
)
