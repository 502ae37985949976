/*
 * Serializable result carrying event locations, an optional common block and technical messages;
 * absent fields decode as defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_EventLocGeoPos @JvmOverloads constructor(
    var common: HCICommon? = null,
    var evtLocL: List<HCIEventLocation> = listOf(),
    var techMsgL: List<String> = listOf(),
): HCIServiceResult()
