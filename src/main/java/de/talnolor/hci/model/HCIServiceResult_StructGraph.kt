/*
 * Holds a serializable struct-graph service result. The JSON keys common, edgeRefL and rect fill
 * private backing fields, and the public properties with the same names reach those fields through
 * delegates that take each field's reference and four key strings.
 */
package de.talnolor.hci.model

import app.core.ossFail
import app.core.ossFailNullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIServiceResult_StructGraph(
    @SerialName("common")
    private var _common: HCICommon? = null,
    @SerialName("edgeRefL")
    private var _edgeRefL: List<Int> = listOf(),
    @SerialName("rect")
    private var _rect: HCIGeoRect? = null,
    var techMsgL: List<String> = listOf(),
) : HCIServiceResult() {
    // Public accessors delegate to the serialized backing properties, tagged with the SMARTVMS keys
    var common: HCICommon? by ossFailNullable(this::_common, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * The list is non-null, so unlike the nullable delegates this one also takes an empty list as
     * its first argument.
     */
    var edgeRefL: List<Int> by ossFail(listOf(), this::_edgeRefL, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    var rect: HCIGeoRect? by ossFailNullable(this::_rect, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
