package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_JourneyCourse @JvmOverloads constructor(

    /**
     * The arrival location at the end of the journey section [arrLoc]
     */
    var arrLoc: HCILocation? = null,

    /**
     * The departure location at the beginning of the journey section [depLoc]
     */
    var depLoc: HCILocation? = null,

    /**
     * Journey filters for the journey section [jnyFltrL]
     */
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),

    /**
     * The date of the journey [date]
     */
    var date: String? = null,

    /**
     * Whether the journey section should be determined by query in forward or backward direction [dir]
     */
    var dir: HCIDirectionType = HCIDirectionType.FB,

    /**
     * Whether the animation should be delivered for the polyline of the edges [getEdgeAni]
     */
    var getEdgeAni: Boolean = false,

    /**
     * Whether additional course data for the edges should be delivered [getEdgeCourse]
     */
    var getEdgeCourse: Boolean = false,

    /**
     * Specifies whether additional IST data should be requested. [getIST]
     */
    var getIST: Boolean = true,

    /**
     * Whether the animation should be delivered for the journey polyline [getMainAni]
     */
    var getMainAni: Boolean = false,

    /**
     * Whether course data for the train position on the journey section is queried [getMainCourse]
     */
    var getMainCourse: Boolean = true,

    /**
     * Whether the passthrough positions should be provided [getPassLoc]
     */
    var getPassLoc: Boolean = false,

    /**
     * Whether the polyline should be delivered. [getPolyline]
     */
    var getPolyline: Boolean = false,

    /**
     * The JourneyId of the train whose position is wanted [jid]
     */
    var jid: String? = null,

    /**
     * Limits the number of returned positions (approx.). The default is 0. [perSize]
     */
    var perSize: Int = 0,

    /**
     * The time interval of the course request in steps. [perStep]
     */
    var perStep: Int = 5000,

    /**
     * The start time of the journey. [time]
     */
    var time: String? = null,

    /**
     * Specifies how the train position is determined, e.g. calculated from the timetable. [trainPosMode]
     */
    var trainPosMode: HCIJourneyTrainPosMode = HCIJourneyTrainPosMode.CALC_ONLY
) : HCIServiceRequest()
