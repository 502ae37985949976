/*
 * Describes a serializable request for train positions, with defaulted filters, area, time, period
 * settings and position mode. Three settings live in private fields, serialized as getSummary,
 * perExtSize and perExtStep, and are exposed through public properties. Each public property gets
 * its delegate from PropertyDelegateFactory, which takes a default value, a reference to its
 * private field and a key string.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ermittlung der räumlichen Positionen von Zügen
 */
@Serializable
open class HCIServiceRequest_JourneyGeoPos @JvmOverloads constructor(
    var jnyFltrL: List<HCIJourneyFilter> = listOf(),
    var locL: List<HCILocation> = listOf(),
    var rect: HCIGeoRect? = null,
    var ring: HCIGeoRing? = null,
    var ageOfReport: Boolean = false,
    var date: String? = null,
    var getAdditionalRTTrains: Boolean = true,
    var getCancelledTrains: Boolean = false,
    var getRTTrains: Boolean = true,
    var getSimpleTrainComposition: Boolean = false,

    @SerialName("getSummary") private var _getSummary: Boolean = false,
    var getUnmatched: Boolean = false,
    var inOut: HCIInOutMode = HCIInOutMode.B,
    var maxJny: Int = 1000,
    var onlyRT: Boolean = false,
    @SerialName("perExtSize") private var _perExtSize: Int = 0,
    @SerialName("perExtStep") private var _perExtStep: Int = 10000,
    var perSize: Int = 0,
    var perStep: Int = 5000,
    var rtMsgStatus: Boolean = true,
    var time: String? = null,
    var trainPosMode: HCIJourneyTrainPosMode = HCIJourneyTrainPosMode.CALC,
    var zoom: Int = -1,
) : HCIServiceRequest() {

    // Public accessors backed by the serialized fields, each bound to a keyed delegate
    var getSummary : Boolean by PropertyDelegateFactory(false, ::_getSummary, "SNCF.1")
    /**
     * This uses the same key string as perExtStep, unlike getSummary. Its default of 0 repeats the
     * constructor default of _perExtSize.
     */
    var perExtSize : Int by PropertyDelegateFactory(0, ::_perExtSize, "DBNETZZUGRADAR.2")
    /**
     * The 10000 passed here repeats the constructor default of _perExtStep, which is twice the
     * perStep default of 5000.
     */
    var perExtStep : Int by PropertyDelegateFactory(10000, ::_perExtStep, "DBNETZZUGRADAR.2")

}
