package de.talnolor.hci.model

import app.core.ModelClass

@ModelClass
public data class HCIHimMatchJourney @JvmOverloads constructor(
    /** Identifier of the HIM match. */
    public val matchId: String,
    /** The train composition of the journey. */
    public val composition: HCITrainComposition? = null,
    /** Optional exact geometry of a segment of the journey. */
    public val path: HCIJourneyPath? = null,
    /** Indexes (if any) of the associated config groups for the journey. */
    public val _cfgGrpIdL: List<Int>,
    /** Journeys contained in the group. */
    public val childJnyL: List<HCIJourney>,
    /** Combined products of the journey. */
    public val combProdL: List<HCICombinedProduct>,
    /** The second train composition of the journey. */
    public val composition2: HCITrainComposition? = null,
    /** The destination stop. */
    public val dest: HCIJourneyStop? = null,
    /** List of available directions for the journey. */
    public val dirL: List<HCIJourneyDirection>,
    public val extUrlL: List<Int>,
    /** Starting point of a segment of which matching HIM messages were already searched. */
    public val himFromStop: HCIJourneyStop? = null,
    /** Highest frequency of the effected journey segment. */
    public val himFrq: HCIJourneyFreq? = null,
    /** Lowest frequency of the effected journey segment. */
    public val himFrq2: HCIJourneyFreq? = null,
    /** List of aggregated HIM messages of the journey. */
    public val himL: List<HCIJourneyHimMsg>,
    /** List of HIM events related to the journey. */
    public val himMsgL: List<HCIHimMatchHimMessage>,
    public val imgUrlL: List<Int>,
    /** Origin of this journey segment. */
    public val jnyOrig: HCIJourneyStop? = null,
    /** Destination stop of the journey segment. */
    public val jnyDest: HCIJourneyStop? = null,
    /** Intermediate stop of the journey segment. */
    public val jnyDepOrAr: HCIJourneyStop? = null,
    /** List of journey segments that are effected by the HIM search. **/
    public val matchSectL: List<HCIHimMatchSection>,
    /** List of important notes related to the journey. */
    public val msgL: List<HCIMessage>,
    /** The first stop of a segment. */
    public val origin: HCIJourneyStop? = null,
    /** The stop in the vincinity of a location (optional). */
    public val otherVia: HCIJourneyStop? = null,
    /** List of journey segments that are parallel to the current journey segment. */
    public val parJnySegL: List<HCIParallelJourneySegment>,
    /** Polyline of the journey segment. */
    public val polyG: HCIPolylineGroup? = null,
    /** General position data of the journey. */
    public val pos: HCICoord? = null,
    /** Products for the journey. */
    public val prodL: List<HCIJourneyProduct>,
    /**
         * List of references to other journeys which are considered to be (part of) the same service.
         */
    public val refJnyL: List<HCIReferencedJourney>,
    /** List of general remarks for the journey. */
    public val remL: List<HCIJourneyRemark>,
    /** List of dates the journey is operating. */
    public val sDaysL: List<HCIServiceDays>,
    /** Segments associated with the journey. */
    public val _segL: List<HCIGisRouteSegment>,
    /** The last stop of a segment. */
    public val stb: HCIJourneyStop? = null,
    /** List of stops on the associated journey. */
    public val stopL: List<HCIJourneyStop>,
    public val tcocXL: List<Int>,
    /** Overall status of the journey. */
    public val transitStatus: HCIJourneyTransitStatus? = null,
    /** List of users related to the journey. */
    public val userL: List<HCIUser>,
    /** The train name of the vehicle. */
    public val type: String?,
    /** Does the journey continue? */
    public val chg: Boolean,
    /** Index of the journey. */
    public val index: Int,
    /** Index of the journey section. */
    public val secNr: Int,
    /** Intermediate index. */
    public val num: Int,
    public val nr: String?,
    public val prodClass: String? = null,
    public val icoX: String? = null,
    public val icoL: Int,
    public val txtC: Int? = null,
    public val bkgC: String? = null,
    public val nameS: Int? = null,
    public val numS: String? = null,
    public val addNameS: Boolean = false,
    public val oprX: Boolean = false,
    public val catOutS: Boolean = false,
    /** Is this entry deleted, not shown anymore. */
    public val isDeleted: Boolean? = null,
    // Further optional values; every one of them has a default.
    public val flag1: Boolean = false,
    public val flag2: Boolean = false,
    public val flag3: Boolean = false,
    public val flag4: Boolean = false,
    public val flag5: Boolean = false,
    public val flag6: Boolean = false,
    public val flag7: Boolean = false,
    public val flag8: Boolean = false,
    public val flag9: Boolean = false,
    public val flag10: Boolean = false,
    public val flag11: Boolean = false,
    public val flag12: Boolean = false,
    public val text1: String? = null,
    public val text2: String? = null,
    public val number1: Int = 0,
    public val number2: Int = 0,
    public val number3: Int = 0,
    public val number4: Int = 0,
    public val text3: String? = null,
    public val text4: String? = null,
    public val text5: String? = null,
    public val text6: String? = null,
    public val text7: String? = null,
    public val text8: String? = null,
    public val text9: String? = null,
    public val text10: String? = null,
    public val text11: String? = null,
    public val text12: String? = null,
    public val text13: String? = null
)
