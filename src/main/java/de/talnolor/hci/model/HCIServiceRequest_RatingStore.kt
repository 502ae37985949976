package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The request options to call in method RatingStore.
 */
@Serializable
class HCIServiceRequest_RatingStore(
  /**
   * Ratings.
   */
  var rating: HCIRating
) : HCIServiceRequest()
