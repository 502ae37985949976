/*
 * Models a serializable service result with common data, a journey list and technical messages.
 * The common and jnyL values live in private fields bound to their JSON keys.
 */
package de.talnolor.hci.model

import app.core.nullableProperty
import app.core.propertyWithDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so kotlinx.serialization treats each key as optional
 * when decoding.
 */
@Serializable
open class HCIServiceResult_JourneyStructGraphPos @JvmOverloads constructor(
  @SerialName("common") private var _common: HCICommon? = null,
  @SerialName("jnyL") private var _jnyL: List<HCIJourney> = emptyList(),
  var techMsgL: List<String> = emptyList(),
) : HCIServiceResult() {
  // Public accessors delegate to the serialized fields above
  var common: HCICommon? by nullableProperty(::_common, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
  var jnyL: List<HCIJourney> by propertyWithDefault(emptyList(), ::_jnyL, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
