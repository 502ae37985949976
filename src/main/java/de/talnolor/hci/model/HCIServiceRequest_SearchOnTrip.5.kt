package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable()
@StabilityInferred(parameters = 0)
class HCIServiceRequest_SearchOnTrip @JvmOverloads constructor(

    antiViaLocL: List<HCIAntiViaLocation?>,

    arrLocL: List<HCILocation?>,

    depLocL: List<HCILocation?>,

    ecoParams: HCIEcoParams?,

    gisFltrL: List<HCIGisFilter?>,

    gisLocL: List<HCIGisLocation?>,

    gisPrefLocL: List<HCIGisPreferredLocation?>,

    jnyFltrL: List<HCIJourneyFilter?>,

    locationData: HCILocationData?,

    prefLocL: List<HCILocation?>,

    reconL: List<HCIReconstruction?>,

    sotTransitionPoint: HCISotTransitionPoint?,

    tariffRequest: HCITariffRequest?,

    viaLocL: List<HCIViaLocation?>,

    addChgTime: String?,

    addICRSIf: String?,

    addrLocId: String?,

    additionalLocationData: String?,

    ctxScr: Int,

    ctxScrB: Int,

    chgTimeProfile: HCIChangeTimeProfile,

    enableEco: Boolean,

    enablePopT: Boolean,

    eventMode: Int,

    exactTrain: Boolean,

    getAddrLoc: Boolean,

    getAddrLocInScreen: Boolean,

    getEco: Boolean,

    getInterminals: Boolean,

    getIstSt: Boolean,

    getKeyVercode: Boolean,

    getMobility: Boolean,

    getPolyline: Boolean,

    getPT: Boolean,

    getRTQ: Boolean,

    getStops: Boolean,

    getTariff: Boolean,

    isArrive: Boolean = false,

    isInclStScdLrnLgLg: Boolean = false,

    jnyCl: String? = null,

    maxCh: Boolean = false,

    maxChAtIntermediateStation: Int = 0,

    maxNrtr: Int = 0,

    minChgTp: Int = 0,

    minChgTr: Int = 0,

    minDist: Int = 0,

    onlyDep: Boolean = false,

    oriLocId: Int = 0,

    oriLocTp: Int = 0,

    pageReq: Boolean = false,

    pageRspBlankContext: String? = null,

    pageRspContext: String? = null,

    paging: Boolean = false,

    pagingBltUp: String? = null,

    page: Boolean = false,

    pagingRef: String? = null,

    referenceTime: Int = 0,

    stbLines: Boolean = false


) : HCIServiceRequest() {

}
