/*
 * Serializable request payload extending HCIServiceRequest, with mutable fields that all have
 * defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit trailing arguments, which then take the defaults shown here.
 */
@Serializable
open class HCIServiceRequest_LineDetails @JvmOverloads constructor(
        var jnyFltrL : List<HCIJourneyFilter> = emptyList(),
        var lineLoc : HCILocation? = null,
        var jnyDate : String? = null,
        var jnyMode : HCILineJourneyMode = HCILineJourneyMode.OFF,
        var lineId : String? = null,
        var pid : String? = null,
        var reslvHimMsgs : Boolean = false
) : HCIServiceRequest()
