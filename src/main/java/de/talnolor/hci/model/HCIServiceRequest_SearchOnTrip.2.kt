/*
 * Holds the parameters of a search-on-trip service request as a mutable, serializable model that
 * extends HCIServiceRequest. Every value enters through one constructor whose parameters all have
 * defaults, so callers can supply only what they need and change the rest later through
 * properties. Eight values are kept by PropertyDelegate instances. All the others sit in plain
 * backing fields whose getters and setters only read and write that field. No shown code checks
 * values or relates them to each other, so keeping fields consistent is up to the code that fills
 * the object.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegate
import app.core.SerializableModel

@SerializableModel
open class HCIServiceRequest_SearchOnTrip @JvmOverloads constructor(
    antiViaLocL: List<HCIAntiViaLocation> = emptyList(),
    arrLocL: List<HCILocation> = emptyList(),
    depLocL: List<HCILocation> = emptyList(),
    params: HCIEcoParams? = null,
    gisFltrL: List<HCIGisFilter> = emptyList(),
    gisLocL: List<HCIGisLocation> = emptyList(),
    gisPrefLocL: List<HCIGisPreferredLocation> = emptyList(),
    jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    data: HCILocationData? = null,
    prefLocL: List<HCILocation> = emptyList(),
    reconL: List<HCIReconstruction> = emptyList(),
    point: HCISotTransitionPoint? = null,
    trfReq: HCITariffRequest? = null,
    viaLocL: List<HCIViaLocation> = emptyList(),
    bfAndroidEnd: String? = null,
    bfAndroidStart: String? = null,
    bfIOSEnd: String? = null,
    bfIOSStart: String? = null,
    cMZE: Int = 0,
    cTFS: Int = 0,
    chgTimeProfile: HCIChangeTimeProfile = HCIChangeTimeProfile.values()[0],
    economic: Boolean = false,
    einfachRaus: Boolean = false,
    extChgTime: Int = 0,
    getAltCoordinates: Boolean = false,
    getAnnotations: Boolean = false,
    getEco: Boolean = false,
    getEcoCmp: Boolean = false,
    getIST: Boolean = false,
    getIV: Boolean = false,
    getJourneyBounds: Boolean = false,
    getLastPass: Boolean = false,
    getPT: Boolean = false,
    getPasslist: Boolean = false,
    getPolyline: Boolean = false,
    getSimpleTrainComposition: Boolean = false,
    getTariff: Boolean = false,
    getTrainComposition: Boolean = false,
    indoor: Boolean = false,
    jid: String? = null,
    liveSearch: Boolean = false,
    maxChg: Int = 0,
    maxChgTime: Int = 0,
    minChgTime: Int = 0,
    numB: Int = 0,
    numF: Int = 0,
    outFrwd: Boolean = false,
    period: Int = 0,
    periodMaxCons: Int = 0,
    polySplitting: Boolean = false,
    program: String? = null,
    pt: HCIPTSearchMode = HCIPTSearchMode.values()[0],
    retFrwd: Boolean = false,
    rmvDistributionChannel: String? = null,
    sotEnablePeriodSearch: Boolean = false,
    sotMode: HCISearchOnTripMode? = null,
    supplChgTime: Int = 0,
    ushrp: Boolean = false
) : HCIServiceRequest() {
    // Values held by property delegates instead of plain backing fields
    var bfAndroidEnd: String? by PropertyDelegate(bfAndroidEnd)
    // Each read or write of a delegated property goes through the delegate's getValue or setValue
    // rather than a field. The constructor argument only gives each delegate its starting value.
    var bfAndroidStart: String? by PropertyDelegate(bfAndroidStart)
    var bfIOSEnd: String? by PropertyDelegate(bfIOSEnd)
    var bfIOSStart: String? by PropertyDelegate(bfIOSStart)
    var cMZE: Int by PropertyDelegate(cMZE)
    var cTFS: Int by PropertyDelegate(cTFS)
    var einfachRaus: Boolean by PropertyDelegate(einfachRaus)
    // Initializers run in declaration order, so these delegates are created before any plain field
    // below is assigned. No initializer reads another property, so the order does not change any
    // value.
    var rmvDistributionChannel: String? by PropertyDelegate(rmvDistributionChannel)

    // This accessor pair and those below only return or store field, so they behave like default
    // accessors. The setter keeps the reference it is given, so if a caller later mutates a
    // mutable list it passed in, this request sees the change.
    var antiViaLocL: List<HCIAntiViaLocation> = antiViaLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var arrLocL: List<HCILocation> = arrLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // The default is HCIChangeTimeProfile.values()[0], the first declared constant. Reordering
    // that enum's constants therefore changes the default for every request built without this
    // argument.
    var chgTimeProfile: HCIChangeTimeProfile = chgTimeProfile
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var depLocL: List<HCILocation> = depLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // The property is named ecoParams, but its constructor parameter is named params.
    // Named-argument callers must write params = ..., while later reads and writes use ecoParams.
    var ecoParams: HCIEcoParams? = params
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var economic: Boolean = economic
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // extChgTime is stored as given with no range check, and so are minChgTime, maxChgTime and
    // supplChgTime. A negative or very large value passes through unchanged, and 0 is what an
    // omitted argument yields.
    var extChgTime: Int = extChgTime
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // Because these Boolean properties start with get, Kotlin prefixes their JVM accessors again.
    // For example, Java code calls getGetAltCoordinates() and setGetAltCoordinates(true).
    var getAltCoordinates: Boolean = getAltCoordinates
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getAnnotations: Boolean = getAnnotations
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getEco: Boolean = getEco
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getEcoCmp: Boolean = getEcoCmp
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getIST: Boolean = getIST
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getIV: Boolean = getIV
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getJourneyBounds: Boolean = getJourneyBounds
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getLastPass: Boolean = getLastPass
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getPT: Boolean = getPT
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getPasslist: Boolean = getPasslist
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getPolyline: Boolean = getPolyline
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getSimpleTrainComposition: Boolean = getSimpleTrainComposition
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getTariff: Boolean = getTariff
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var getTrainComposition: Boolean = getTrainComposition
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // The three gis lists default to empty rather than null, so code reading them can iterate
    // without a null check.
    var gisFltrL: List<HCIGisFilter> = gisFltrL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var gisLocL: List<HCIGisLocation> = gisLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var gisPrefLocL: List<HCIGisPreferredLocation> = gisPrefLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var indoor: Boolean = indoor
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // jid stays null unless it is given. Nothing here requires it to be set together with sotMode
    // or reconL.
    var jid: String? = jid
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var jnyFltrL: List<HCIJourneyFilter> = jnyFltrL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var liveSearch: Boolean = liveSearch
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // The property locData is filled from the constructor parameter named data, so named-argument
    // callers must write data = ..., not locData.
    var locData: HCILocationData? = data
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // maxChg defaults to 0 like every Int here. A caller cannot tell an omitted argument from an
    // explicit 0.
    var maxChg: Int = maxChg
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var maxChgTime: Int = maxChgTime
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var minChgTime: Int = minChgTime
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // numB and numF accept any Int, including negatives, because the setters store the value
    // without checks.
    var numB: Int = numB
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var numF: Int = numF
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var outFrwd: Boolean = outFrwd
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // period and periodMaxCons are independent plain fields. Setting one never adjusts the other
    // or sotEnablePeriodSearch.
    var period: Int = period
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var periodMaxCons: Int = periodMaxCons
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var polySplitting: Boolean = polySplitting
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var prefLocL: List<HCILocation> = prefLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var program: String? = program
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // The default values()[0] is evaluated on each constructor call that omits pt, and each
    // evaluation builds a new values() array.
    var pt: HCIPTSearchMode = pt
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // reconL keeps the list reference passed to the constructor or setter. An omitted argument
    // leaves it as an empty list, not null.
    var reconL: List<HCIReconstruction> = reconL
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var retFrwd: Boolean = retFrwd
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var sotEnablePeriodSearch: Boolean = sotEnablePeriodSearch
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // Unlike pt and chgTimeProfile, sotMode is nullable and defaults to null, so readers must
    // handle the absent case.
    var sotMode: HCISearchOnTripMode? = sotMode
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // The property sotTransitionPoint is filled from the constructor parameter named point. This
    // is one of three properties whose name differs from their constructor parameter, together
    // with ecoParams and locData.
    var sotTransitionPoint: HCISotTransitionPoint? = point
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var supplChgTime: Int = supplChgTime
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // trfReq uses the same name for its parameter and property, and it stays null unless a tariff
    // request is supplied.
    var trfReq: HCITariffRequest? = trfReq
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var ushrp: Boolean = ushrp
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // viaLocL is the last initializer to run. After it, every property holds either its
    // constructor argument or its default, and the class itself applies no further setup.
    var viaLocL: List<HCIViaLocation> = viaLocL
        get() {
            return field
        }
        set(value) {
            field = value
        }
}
