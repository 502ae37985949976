/*
 * A serializable service result that carries a list of journeys, delay summaries, technical
 * messages and optional date and time strings, and exposes the summaries through a delegated
 * public property over a private field.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_JourneyGeoPos @JvmOverloads constructor(
    var common: HCICommon? = null,
    var jnyL: List<HCIJourney> = emptyList(),
    @SerialName("summary")
    private var _summary: List<HCIJourneyDelaySummary> = emptyList(),
    var techMsgL: List<String> = emptyList(),
    var date: String? = null,
    var fpB: String? = null,
    var fpE: String? = null,
    var planrtTS: String? = null,
    var time: String? = null,
) : HCIServiceResult() {
    // Reads and writes the serialized "summary" list through a delegate registered under "SNCF.1"
    var summary: List<HCIJourneyDelaySummary> by PropertyDelegateFactory.create(
        emptyList(),
        ::_summary,
        "SNCF.1"
    )
}
