/*
 * Pairs a rating store request with its result in one serializable holder.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_RatingStore @JvmOverloads constructor(
  var req:HCIServiceRequest_RatingStore? = null,
  var res:HCIServiceResult_RatingStore? = null
)
