/*
 * Models a serializable journey track match result with common data, diagnostics as named values,
 * match results and technical messages, each optional when decoding.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_JourneyTrackMatch @JvmOverloads constructor(
  var common: HCICommon? = null,
  var diagnostics: List<HCINamedValue> = emptyList(),
  var matchResults: List<HCIJourneyTrackMatchResult> = emptyList(),
  var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
