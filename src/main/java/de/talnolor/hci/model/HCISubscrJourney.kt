/*
 * Mutable serializable record where only serviceDays and jid are required; every other field
 * defaults to null, an empty list or zero.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructors that omit trailing defaulted arguments.
 */
@Serializable
open class HCISubscrJourney @JvmOverloads constructor(
  var serviceDays: HCISubscrDays,
  var jid: String,
  var aLoc: HCILocation? = null,
  var dLoc: HCILocation? = null,
  var hysteresis: HCISubscrHysteresisCon? = null,
  var monitorFlags: List<HCISubscrMonitorFlags> = emptyList(),
  var triggerPt: HCISubscrTriggerPoint? = null,
  var aTime: String? = null,
  var dTime: String? = null,
  var data: String? = null,
  var eventCount: Int = 0,
  var prodName: String? = null,
)
