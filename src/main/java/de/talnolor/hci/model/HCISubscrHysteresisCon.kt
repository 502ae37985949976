/*
 * Holds a serializable, mutable group of settings: one filter list that starts empty and twelve
 * nullable number and flag values that start as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrHysteresisCon @JvmOverloads constructor(
  public var himFltrL: List<HCIHimFilter> = listOf(),
  public var blockEarliness: Boolean? = null,
  public var longTermNotificationInterval: Int? = null,
  public var longTermNotificationStart: Int? = null,
  public var maxWaittimeForLastSections: Int? = null,
  public var minChangeTimeBuffer: Int? = null,
  public var minDeviationFollowing: Int? = null,
  public var minDeviationInterval: Int? = null,
  public var minNegativeDeviationFollowing: Int? = null,
  public var minNegativeDeviationInterval: Int? = null,
  public var notificationStart: Int? = null,
  public var notifyArrivalPreviewTime: Int? = null,
  public var notifyDepartureWithoutRT: Int? = null
)
