/*
 * Holds the parameters of a trip-search request as a serializable model that extends
 * HCIServiceRequest. Every setting is a constructor argument with no default, so callers must
 * supply all of them: locations, filters, reconstructions, change-time limits and the many get*
 * flags. Most arguments are private vars. A small set is kept as internal underscore-prefixed
 * fields and re-exposed as read-only properties delegated to PropertyDelegateFactory, each tagged
 * with a vararg list of source identifiers. Non-null Int and Boolean fields go through
 * withDefault, while nullable String fields go through withoutDefault.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import app.core.PropertyDelegateFactory
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer from the primary constructor properties, so the
 * serial names are the property names as written, including the leading underscore of fields such
 * as _cMZE. The delegated vals below have no backing field, so the plugin leaves them out of
 * serialization. None of the parameters has a default value, so each is a required field when
 * decoding and a missing one makes decoding fail. The list fields are non-null, so an absent set
 * must be an empty list. Only ecoParams, searchContext, trfReq, freq and the String fields accept
 * null.
 */
@Serializable
@StabilityInferred(parameters = 0)
class HCIServiceRequest_TripSearch(
    private var antiViaLocL: List<HCIAntiViaLocation>,
    private var arrLocL: List<HCILocation>,
    private var backPreselectionL: List<HCIRoutingPreselection>,
    private var blockedEdgeL: List<HCIBlockedEdge>,
    private var depLocL: List<HCILocation>,
    private var ecoParams: HCIEcoParams?,
    private var frontPreselectionL: List<HCIRoutingPreselection>,
    private var gisFltrL: List<HCIGisFilter>,
    private var gisLocL: List<HCIGisLocation>,
    private var gisPrefLocL: List<HCIGisPreferredLocation>,
    private var jnyFltrL: List<HCIJourneyFilter>,
    private var outReconL: List<HCIReconstruction>,
    private var prefLocL: List<HCILocation>,
    private var retReconL: List<HCIReconstruction>,
    private var searchContext: HCIReconstruction?,
    private var trfReq: HCITariffRequest?,
    private var viaLocL: List<HCIViaLocation>,
    private var allowEquiTypeF: Boolean,
    internal var _bfAndroidEnd: String?,
    internal var _bfAndroidStart: String?,
    internal var _bfIOSEnd: String?,
    internal var _bfIOSStart: String?,
    private var cFGZ: Int,
    private var cFLZ: Int,
    internal var _cMZE: Int,
    private var cNRA: Int,
    private var cNUH: Int,
    private var cNUMH: Int,
    private var cNVOR: Int,
    private var cOFFERR: Int,
    private var cRFRA: Int,
    internal var _cTFS: Int,
    private var cVLKURZ: Int,
    private var cVLMITTEL: Int,
    private var chgTimeProfile: HCIChangeTimeProfile,
    private var ctxScr: String?,
    private var disableDurOpt: Boolean,
    private var economic: Boolean,
    internal var _einfachRaus: Boolean,
    private var extChgTime: Int,
    private var freq: Int?,
    private var getAltCoordinates: Boolean,
    private var getAnnotations: Boolean,
    private var getEco: Boolean,
    private var getEcoCmp: Boolean,
    private var getIST: Boolean,
    private var getIV: Boolean,
    private var getJourneyBounds: Boolean,
    private var getLastPass: Boolean,
    private var getPT: Boolean,
    private var getPasslist: Boolean,
    private var getPolyline: Boolean,
    private var getSimpleTrainComposition: Boolean,
    private var getTariff: Boolean,
    private var getTrafficMsg: Boolean,
    private var getTrainComposition: Boolean,
    private var indoor: Boolean,
    private var liveSearch: Boolean,
    private var maxChg: Int,
    private var maxChgTime: Int,
    private var minChgTime: Int,
    private var numB: Int,
    private var numF: Int,
    private var outDate: String?,
    private var outFrwd: Boolean,
    internal var _outPeriod: Int,
    private var outTime: String?,
    private var period: Int,
    private var periodCombine: Boolean,
    internal var _periodCombineDep: Boolean,
    private var periodCombineProducts: Boolean,
    private var periodMaxCons: Int,
    private var polySplitting: Boolean,
    private var program: String?,
    private var pt: HCIPTSearchMode,
    private var retDate: String?,
    private var retFrwd: Boolean,
    internal var _retPeriod: Int,
    private var retTime: String?,
    internal var _rmvDistributionChannel: String?,
    private var supplChgTime: Int,
    private var ushrp: Boolean,
    private var withICTAlternatives: Boolean,
) : HCIServiceRequest() {
    // Version-dependent values, each backed by its underscore-prefixed constructor field.
    val bfAndroidEnd: String? by PropertyDelegateFactory.withoutDefault(
        this::_bfAndroidEnd,
        source = *arrayOf(
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        ),
    )

    // Uses the same 27 source tags as bfAndroidEnd. The bound reference this::_bfAndroidStart is
    // passed as the first positional argument because withoutDefault takes no default value, which
    // matches the nullable String type.
    val bfAndroidStart: String? by PropertyDelegateFactory.withoutDefault(
        this::_bfAndroidStart,
        source = *arrayOf(
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        ),
    )

    // Carries the same tag list as the two Android bounds, so all four bf values are declared for
    // exactly the same sources. A change to one list should usually be mirrored in the others.
    val bfIOSEnd: String? by PropertyDelegateFactory.withoutDefault(
        this::_bfIOSEnd,
        source = *arrayOf(
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        ),
    )

    // This is the last of the four String? bounds, and it also has no default. Any fallback when
    // _bfIOSStart is null is therefore left to the caller or to the factory.
    val bfIOSStart: String? by PropertyDelegateFactory.withoutDefault(
        this::_bfIOSStart,
        source = *arrayOf(
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        ),
    )

    // The default here is 720, while the constructor still demands a value for _cMZE, so the
    // stored field and the default can differ. Which of the two a read yields is decided inside
    // PropertyDelegateFactory. This is the only delegated Int with a non-zero default, and it uses
    // the same 27 tags as the bf values.
    val cMZE: Int by PropertyDelegateFactory.withDefault(
        default = 720,
        provider = this::_cMZE,
        source = *arrayOf(
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        ),
    )

    // This uses the same tag list as cMZE, but its default is 0. A caller that passes 0 for _cTFS
    // therefore cannot be told apart from the default through this property alone.
    val cTFS: Int by PropertyDelegateFactory.withDefault(
        default = 0,
        provider = this::_cTFS,
        source = *arrayOf(
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        ),
    )

    // The source tags belong to a separate family of 13 entries, OEBB.2 through OEBB.14, rather
    // than the 27 tags shared by the fields above. The Boolean defaults to false.
    val einfachRaus: Boolean by PropertyDelegateFactory.withDefault(
        default = false,
        provider = this::_einfachRaus,
        source = *arrayOf("OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14"),
    )

    // This is tagged with the single source IR.1 and defaults to 0. It is distinct from the
    // private period field, which is not delegated and has no default. outPeriod and retPeriod
    // form a pair with identical settings.
    val outPeriod: Int by PropertyDelegateFactory.withDefault(
        default = 0,
        provider = this::_outPeriod,
        source = *arrayOf("IR.1"),
    )

    // This is tagged only with SBB.ZPS.1 and defaults to false. It sits beside the private
    // periodCombine and periodCombineProducts flags, which are not delegated and have no source
    // tags.
    val periodCombineDep: Boolean by PropertyDelegateFactory.withDefault(
        default = false,
        provider = this::_periodCombineDep,
        source = *arrayOf("SBB.ZPS.1"),
    )

    // This mirrors outPeriod, with the same default of 0 and the single tag IR.1. The two values
    // can still be set independently through _outPeriod and _retPeriod.
    val retPeriod: Int by PropertyDelegateFactory.withDefault(
        default = 0,
        provider = this::_retPeriod,
        source = *arrayOf("IR.1"),
    )

    // This is nullable and has no default, and it is tagged with the three sources RMV.10, RMV.11
    // and RMV.12. It is the only String? delegate outside the bf group, and it is the last value
    // re-exposed from an internal field.
    val rmvDistributionChannel: String? by PropertyDelegateFactory.withoutDefault(
        this::_rmvDistributionChannel,
        source = *arrayOf("RMV.10", "RMV.11", "RMV.12"),
    )
}
