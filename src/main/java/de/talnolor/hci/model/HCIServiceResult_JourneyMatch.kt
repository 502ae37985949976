/*
 * Holds one serializable result of type HCIServiceResult with journey lists, their groups,
 * technical messages and a status that defaults to OK, while the private serialized line XML is
 * read and written only through a delegated property.
 */
package de.talnolor.hci.model

import app.core.propertyDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_JourneyMatch @JvmOverloads constructor (
    var common: HCICommon? = null,
    var groups: List<HCIJourneyMatchGroup> = emptyList(),
    var jnyL: List<HCIJourney> = emptyList(),
    var techMsgL: List<String> = emptyList(),
    var fpB: String? = null,
    var fpE: String? = null,
    @SerialName("lineXml")
    private var _lineXml: String? = null,
    var planrtTS: String? = null,
    var resultStatus: HCIJourneyMatchResultStatus = HCIJourneyMatchResultStatus.OK,
) : HCIServiceResult()
{
    // Backed by the serialized "lineXml" value, accessed through the "DYNAMO.1" delegate
    var lineXml : String? by propertyDelegate(::_lineXml, "DYNAMO.1")
}
