/*
 * Holds optional arrival, departure, product and route hash details as a serializable mutable
 * class that subclasses may extend. Every property defaults to null, so @JvmOverloads lets Java
 * callers supply only the leading arguments.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrConSecInfo @JvmOverloads constructor(
  public var arrivalPlatform: String? = null,
  public var arrivalStation: String? = null,
  public var arrivalStationName: String? = null,
  public var arrivalTime: String? = null,
  public var changePossible: Boolean? = null,
  public var departurePlatform: String? = null,
  public var departureStation: String? = null,
  public var departureStationName: String? = null,
  public var departureTime: String? = null,
  public var productCategory: String? = null,
  public var productName: String? = null,
  public var productNumber: String? = null,
  public var routeHash: String? = null,
)
