package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIServiceRequest_RatingSearch @JvmOverloads constructor(
  /**
   * Restricts the search result to ratings matching at least one of these filters.
   */
  var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
  /**
   * Restricts the search result to ratings matching at least one of these filters.
   */
  var locFltrL: List<HCILocationFilter> = emptyList(),
  /**
   * Restricts the maximum rectangular area for which ratings should be returned.
   */
  var rect: HCIGeoRect? = null,
  /**
   * Date of rating.
   * Re-stricts the search to ratings at the specified date.
   */
  var date: String? = null,
  /**
   * Indicates whether the response should contain additional information(adses / virtual rating) related to the rating.
   */
  var fullObjects: Boolean = false,
  /**
   * Maximum number of days in the future that can be searched.
   */
  var period: Int = -1,
  /**
   * Key of rating.
   */
  var rKey: HCIRatingKey? = null,
  /**
   * Time of rating.
   * Re-stricts the search to ratings at the specified time.
   */
  var time: String? = null,
  /**
   * user id of rating
   */
  var uId: String? = null
) : HCIServiceRequest()
