/*
 * Mutable serializable record of one tracked journey position, with location, motion, train
 * details and the source that reported it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable


/**
 * Every field has a default, so source falls back to GPS and probabilities to an empty list.
 */
@Serializable
open class HCIJourneyTrackPoint @JvmOverloads constructor(
  public var loc: HCILocation? = null,
  public var probabilities: List<HCINamedValue> = emptyList<HCINamedValue>(),
  public var accuracy: Int? = null,
  public var direction: Int? = null,
  public var lineName: String? = null,
  public var product: Int? = null,
  public var seId: String? = null,
  public var source: HCIJourneyTrackPointSourceType = HCIJourneyTrackPointSourceType.GPS,
  public var speed: Int? = null,
  public var timestamp: String? = null,
  public var trainName: String? = null
) {
}
