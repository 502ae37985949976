package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Service request for a line search.
 */
@Serializable
class HCIServiceRequest_LineSearch @JvmOverloads constructor(
    var himFltrL: List<HCIHimFilter> = emptyList(),

    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),

    var date: String? = null,

    var getStatus: Boolean = false,

    var grpCtx: String? = null,

    var grpMode: HCILineGroupMode = HCILineGroupMode.OFF,

    var himPubDateB: String? = null,

    var himPubDateE: String? = null,

    var himValidToday: Boolean = false,

    var reqHimMsgs: Boolean = false,

    var reslvHimMsgs: Boolean = false
): HCIServiceRequest()
