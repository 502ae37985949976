/*
 * Holds the parameters of a search-on-trip service request as one serializable object that extends
 * HCIServiceRequest and adds no behaviour of its own. The constructor lists location lists,
 * filters, optional sub-objects, strings and flags, and stores each one as a property. Only
 * arrLocL, depLocL, jnyFltrL and reconL can be read or set from outside, so every other value is
 * fixed at construction or changed only inside the class. With @JvmOverloads, Java callers get
 * constructor overloads that leave out trailing defaulted parameters, starting from stbLines and
 * going back to isArrive.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes the private constructor properties as well as the public ones.
 * When decoding, a parameter with a default may be missing and then takes that default. A
 * parameter without a default, even a nullable one like ecoParams, must be present in the input.
 */
@Serializable()
@StabilityInferred(parameters = 0)
class HCIServiceRequest_SearchOnTrip @JvmOverloads constructor(

    private var antiViaLocL: List<HCIAntiViaLocation?>,

    var arrLocL: List<HCILocation?>,

    var depLocL: List<HCILocation?>,

    private var ecoParams: HCIEcoParams?,

    private var gisFltrL: List<HCIGisFilter?>,

    private var gisLocL: List<HCIGisLocation?>,

    private var gisPrefLocL: List<HCIGisPreferredLocation?>,

    var jnyFltrL: List<HCIJourneyFilter?>,

    private var locationData: HCILocationData?,

    private var prefLocL: List<HCILocation?>,

    var reconL: List<HCIReconstruction?>,

    private var sotTransitionPoint: HCISotTransitionPoint?,

    private var tariffRequest: HCITariffRequest?,

    private var viaLocL: List<HCIViaLocation?>,

    private var addChgTime: String?,

    private var addICRSIf: String?,

    private var addrLocId: String?,

    private var additionalLocationData: String?,

    private var ctxScr: Int,

    private var ctxScrB: Int,

    private var chgTimeProfile: HCIChangeTimeProfile,

    private var enableEco: Boolean,

    private var enablePopT: Boolean,

    private var eventMode: Int,

    private var exactTrain: Boolean,

    private var getAddrLoc: Boolean,

    private var getAddrLocInScreen: Boolean,

    private var getEco: Boolean,

    private var getInterminals: Boolean,

    private var getIstSt: Boolean,

    private var getKeyVercode: Boolean,

    private var getMobility: Boolean,

    private var getPolyline: Boolean,

    private var getPT: Boolean,

    private var getRTQ: Boolean,

    private var getStops: Boolean,

    private var getTariff: Boolean,

    private var isArrive: Boolean = false,

    private var isInclStScdLrnLgLg: Boolean = false,

    private var jnyCl: String? = null,

    private var maxCh: Boolean = false,

    private var maxChAtIntermediateStation: Int = 0,

    private var maxNrtr: Int = 0,

    private var minChgTp: Int = 0,

    private var minChgTr: Int = 0,

    private var minDist: Int = 0,

    private var onlyDep: Boolean = false,

    private var oriLocId: Int = 0,

    private var oriLocTp: Int = 0,

    private var pageReq: Boolean = false,

    private var pageRspBlankContext: String? = null,

    private var pageRspContext: String? = null,

    private var paging: Boolean = false,

    private var pagingBltUp: String? = null,

    private var page: Boolean = false,

    private var pagingRef: String? = null,

    private var referenceTime: Int = 0,

    private var stbLines: Boolean = false


) : HCIServiceRequest() {

}
