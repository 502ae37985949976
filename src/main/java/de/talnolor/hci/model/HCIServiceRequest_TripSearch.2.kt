/*
 * Holds the parameters of a trip search request as a model marked @SerializableModel that extends
 * HCIServiceRequest. Only antiViaLocL, arrLocL and depLocL must be given. The other lists default
 * to empty, and flags and counters default to false, zero or null, except chgTimeProfile and pt,
 * which have enum defaults. Most parameters become ordinary mutable properties directly. Eleven
 * are taken as plain constructor parameters and handed to PropertyDelegate instances, so every
 * read and write of those goes through the delegate. A secondary constructor builds a request from
 * the three location lists alone.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegate
import app.core.SerializableModel

// Trip search request. Some properties have no backing field of their own and are
// kept in property delegates instead.
@SerializableModel
open class HCIServiceRequest_TripSearch(
    var antiViaLocL: List<HCIAntiViaLocation>,
    var arrLocL: List<HCILocation>,
    var backPreselectionL: List<HCIRoutingPreselection> = emptyList(),
    var blockedEdgeL: List<HCIBlockedEdge> = emptyList(),
    var depLocL: List<HCILocation>,
    var ecoParams: HCIEcoParams? = null,
    var frontPreselectionL: List<HCIRoutingPreselection> = emptyList(),
    var gisFltrL: List<HCIGisFilter> = emptyList(),
    var gisLocL: List<HCIGisLocation> = emptyList(),
    var gisPrefLocL: List<HCIGisPreferredLocation> = emptyList(),
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var outReconL: List<HCIReconstruction> = emptyList(),
    var prefLocL: List<HCILocation> = emptyList(),
    var retReconL: List<HCIReconstruction> = emptyList(),
    var searchContext: HCIReconstruction? = null,
    var trfReq: HCITariffRequest? = null,
    var viaLocL: List<HCIViaLocation> = emptyList(),
    var allowEquiTypeF: Boolean = false,
    bfAndroidEnd: String? = null,
    bfAndroidStart: String? = null,
    bfIOSEnd: String? = null,
    bfIOSStart: String? = null,
    var cFGZ: Int = 0,
    var cFLZ: Int = 0,
    cMZE: Int = 0,
    var cNRA: Int = 0,
    var cNUH: Int = 0,
    var cNUMH: Int = 0,
    var cNVOR: Int = 0,
    var cOFFERR: Int = 0,
    var cRFRA: Int = 0,
    cTFS: Int = 0,
    var cVLKURZ: Int = 0,
    var cVLMITTEL: Int = 0,
    var chgTimeProfile: HCIChangeTimeProfile = HCIChangeTimeProfile.PROFILE,
    var ctxScr: String? = null,
    var disableDurOpt: Boolean = false,
    var economic: Boolean = false,
    einfachRaus: Boolean = false,
    var extChgTime: Int = 0,
    var freq: Int? = null,
    var getAltCoordinates: Boolean = false,
    var getAnnotations: Boolean = false,
    var getEco: Boolean = false,
    var getEcoCmp: Boolean = false,
    var getIST: Boolean = false,
    var getIV: Boolean = false,
    var getJourneyBounds: Boolean = false,
    var getLastPass: Boolean = false,
    var getPT: Boolean = false,
    var getPasslist: Boolean = false,
    var getPolyline: Boolean = false,
    var getSimpleTrainComposition: Boolean = false,
    var getTariff: Boolean = false,
    var getTrafficMsg: Boolean = false,
    var getTrainComposition: Boolean = false,
    var indoor: Boolean = false,
    var liveSearch: Boolean = false,
    var maxChg: Int = 0,
    var maxChgTime: Int = 0,
    var minChgTime: Int = 0,
    var numB: Int = 0,
    var numF: Int = 0,
    var outDate: String? = null,
    var outFrwd: Boolean = false,
    outPeriod: Int = 0,
    var outTime: String? = null,
    var period: Int = 0,
    var periodCombine: Boolean = false,
    periodCombineDep: Boolean = false,
    var periodCombineProducts: Boolean = false,
    var periodMaxCons: Int = 0,
    var polySplitting: Boolean = false,
    var program: String? = null,
    var pt: HCIPTSearchMode = HCIPTSearchMode.HYBRID,
    var retDate: String? = null,
    var retFrwd: Boolean = false,
    retPeriod: Int = 0,
    var retTime: String? = null,
    rmvDistributionChannel: String? = null,
    var supplChgTime: Int = 0,
    var ushrp: Boolean = false,
    var withICTAlternatives: Boolean = false,
) : HCIServiceRequest() {
    // The matching constructor parameter has no var, so this delegated property is the only member
    // with this name, and the constructor value is its starting value. For example, omitting
    // bfAndroidEnd passes null into the delegate.
    var bfAndroidEnd: String? by PropertyDelegate(bfAndroidEnd)
    var bfAndroidStart: String? by PropertyDelegate(bfAndroidStart)
    var bfIOSEnd: String? by PropertyDelegate(bfIOSEnd)
    var bfIOSStart: String? by PropertyDelegate(bfIOSStart)
    // Only cMZE and cTFS among the c-prefixed counters are delegated; cFGZ, cNRA and the rest are
    // plain fields. Renaming or converting one kind to the other changes which storage a caller
    // reaches.
    var cMZE: Int by PropertyDelegate(cMZE)
    var cTFS: Int by PropertyDelegate(cTFS)
    // The starting value is false unless the caller passes einfachRaus, matching the default of
    // its constructor parameter.
    var einfachRaus: Boolean by PropertyDelegate(einfachRaus)
    // outPeriod and retPeriod are delegated while the shared period stays a plain field. Setting
    // period does not touch these two, and setting them does not touch period.
    var outPeriod: Int by PropertyDelegate(outPeriod)
    // periodCombineDep is delegated, while periodCombine and periodCombineProducts are ordinary
    // fields set straight from the constructor.
    var periodCombineDep: Boolean by PropertyDelegate(periodCombineDep)
    var retPeriod: Int by PropertyDelegate(retPeriod)
    // A nullable string that starts as null when omitted; the delegate receives whatever the
    // constructor was given, including null.
    var rmvDistributionChannel: String? by PropertyDelegate(rmvDistributionChannel)

    // Only the departure, arrival and anti-via locations are given; everything else keeps its default.
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>,
    ) : this(antiViaLocL = antiViaLocL, arrLocL = arrLocL, depLocL = depLocL, backPreselectionL = emptyList())
}
