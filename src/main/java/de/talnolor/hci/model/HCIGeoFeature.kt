/*
 * Holds one geographic feature in a mutable, serializable form: a required id and type, plus
 * optional lines, points, messages, provider, validity intervals and display fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIGeoFeature @JvmOverloads constructor(
  public var id: String,
  public var type: HCIGeoFeatureType,
  public var geoDataXL: List<Int> = listOf(),
  public var lines: List<HCIPolyline> = listOf(),
  public var msgL: List<HCIMessage> = listOf(),
  public var points: List<HCICoord> = listOf(),
  public var provider: HCIProvider? = null,
  public var validityList: List<HCIDateTimeInterval> = listOf(),
  public var externalID: String? = null,
  public var icoX: Int? = null,
  public var staleTime: String? = null,
  public var subType: String? = null,
  public var title: String? = null,
)
