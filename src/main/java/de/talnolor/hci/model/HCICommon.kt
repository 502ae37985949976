/*
 * Holds the lookup tables a response shares across its parts, one mutable list per kind of entry
 * such as locations, products, remarks, icons and operators. Every list defaults to empty, and
 * @JvmOverloads gives Java callers constructors that take any leading run of these lists. A part's
 * index is resolved by looking it up in the matching list, so replacing or reordering a list
 * changes what existing indices point at.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The lists a result shares between its parts: the parts refer to entries by index (locX, prodX,
 * icoX, remX, ...). Absent lists decode as empty.
 */
@Serializable
open class HCICommon @JvmOverloads constructor(
    var locL: List<HCILocation> = emptyList(),
    var prodL: List<HCIProduct> = emptyList(),
    var remL: List<HCIRemark> = emptyList(),
    var icoL: List<HCIIcon> = emptyList(),
    var opL: List<HCIOperator> = emptyList(),
    var dirL: List<HCIJourneyDirection> = emptyList(),
    var himL: List<HCIHimMessage> = emptyList(),
    var polyL: List<HCIPolyline> = emptyList(),
    var lDrawStyleL: List<HCIDrawableLineStyle> = emptyList(),
    var cntStyleL: List<HCIContentStyle> = emptyList(),
    var urlL: List<HCIUrl> = emptyList(),
    var trffMsgL: List<HCITrafficMessage> = emptyList(),
    var tcocL: List<HCITrainCompositionOC> = emptyList(),
    var layerL: List<HCIMapLayer> = emptyList(),
    var graphL: List<HCIGraph> = emptyList(),
    var subGraphL: List<HCISubGraph> = emptyList(),
    var viewL: List<HCIView> = emptyList(),
    var netMapL: List<HCINetworkMap> = emptyList(),
    var cFltrL: List<HCIClientFilter> = emptyList(),
    var geoDataL: List<HCIGeoData> = emptyList(),
    var reqLocL: List<HCIRevitalizedLocation> = emptyList(),
    var evtL: List<HCIEvent> = emptyList(),
) {
    /**
     * True once opL holds at least one operator; false for the default empty list.
     */
    val hasOpL: Boolean get() = opL.isNotEmpty()
}
