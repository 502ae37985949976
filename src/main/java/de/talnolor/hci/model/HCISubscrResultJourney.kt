/*
 * Holds one journey entry of a subscription result as a mutable, open kotlinx.serialization model
 * that pairs jid, status and subscrId with optional location, date, time and channel fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrResultJourney @JvmOverloads constructor(
  
  public var jid: String,
  
  public var status: HCISubscrStatus,
  
  public var subscrId: Int,
  
  public var aLoc: HCILocation? = null,
  
  public var channels: List<HCISubscrChannel> = emptyList(),
  
  public var dLoc: HCILocation? = null,
  
  public var aDate: String? = null,
  
  public var aTime: String? = null,
  
  public var baim: Boolean = false,
  
  public var dDate: String? = null,
  
  public var dTime: String? = null,
  
  public var eventCount: Int = 0,
  
  public var externalId: String? = null,
  
  public var language: String? = null,
  
  public var prodName: String? = null
)
