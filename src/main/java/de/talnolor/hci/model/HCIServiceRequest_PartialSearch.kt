/*
 * Holds the parameters of a partial-search service request as a kotlinx-serializable object that
 * extends HCIServiceRequest. Only psInput is required; every other option is a list, nullable
 * object, flag or number with a constructor default, and @JvmOverloads generates Java constructor
 * overloads that fill in the trailing defaults. Fields tied to particular backends are kept as
 * private underscored constructor properties. @SerialName maps each of them to the unprefixed key,
 * and a public property of that same name exposes it through a PropertyDelegateFactory delegate.
 * Each delegate is given the backing property reference and a list of version tags.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_PartialSearch @JvmOverloads constructor(
        var psInput: HCIPartialSearchInput,
        var antiViaLocL: List<HCIAntiViaLocation> = emptyList(),
        var ecoParams: HCIEcoParams? = null,
        var gisFltrL: List<HCIGisFilter> = emptyList(),
        var gisLocL: List<HCIGisLocation> = emptyList(),
        var gisPrefLocL: List<HCIGisPreferredLocation> = emptyList(),
        var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
        var prefLocL: List<HCILocation> = emptyList(),
        var psOutReconL: List<HCIReconstruction> = emptyList(),
        var psRetReconL: List<HCIReconstruction> = emptyList(),
        var trfReq: HCITariffRequest? = null,
        var viaLocL: List<HCIViaLocation> = emptyList(),
        @SerialName("bfAndroidEnd") private var _bfAndroidEnd: String? = null,
        @SerialName("bfAndroidStart") private var _bfAndroidStart: String? = null,
        @SerialName("bfIOSEnd") private var _bfIOSEnd: String? = null,
        @SerialName("bfIOSStart") private var _bfIOSStart: String? = null,
        @SerialName("cMZE") private var _cMZE: Int = 720,
        @SerialName("cTFS") private var _cTFS: Int = 0,
        var chgTimeProfile: HCIChangeTimeProfile = HCIChangeTimeProfile.STD,
        var economic: Boolean = false,
        @SerialName("einfachRaus") private var _einfachRaus: Boolean = false,
        var extChgTime: Int = 0,
        var getAltCoordinates: Boolean = false,
        var getAnnotations: Boolean = false,
        var getEco: Boolean = false,
        var getEcoCmp: Boolean = false,
        var getIST: Boolean = false,
        var getJourneyBounds: Boolean = false,
        var getLastPass: Boolean = false,
        var getPasslist: Boolean = false,
        var getPolyline: Boolean = false,
        var getSimpleTrainComposition: Boolean = false,
        var getTariff: Boolean = true,
        var getTrainComposition: Boolean = false,
        var maxChg: Int = 1000,
        var maxChgTime: Int = -1,
        var minChgTime: Int = -1,
        var polySplitting: Boolean = false,
        var program: String? = null,
        @SerialName("rmvDistributionChannel") private var _rmvDistributionChannel: String? = null,
        var supplChgTime: Int = -1,
        var ushrp: Boolean = false
) : HCIServiceRequest() {

    // Extension properties that only apply to the listed backend versions; each delegates to its serialized field.
    var bfAndroidEnd: String? by PropertyDelegateFactory.nullable(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Uses the same nullable delegate and the same version list as bfAndroidEnd. No default is
    // passed here, so null is the value meaning unset.
    var bfAndroidStart: String? by PropertyDelegateFactory.nullable(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Same pattern as the two properties above. Only the backing field changes, which is
    // _bfIOSEnd.
    var bfIOSEnd: String? by PropertyDelegateFactory.nullable(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Same pattern, backed by _bfIOSStart. The version list is identical to the other three bf
    // properties.
    var bfIOSStart: String? by PropertyDelegateFactory.nullable(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // defaulted receives 720, which repeats the constructor default of _cMZE. If either value
    // changes, the other must change with it, or the delegate and the constructed object will
    // disagree on what the default is.
    var cMZE: Int by PropertyDelegateFactory.defaulted(720, this::_cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // The default passed here is 0, which matches the constructor default of _cTFS. The same rule
    // applies: the two values must be kept in step.
    var cTFS: Int by PropertyDelegateFactory.defaulted(0, this::_cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Takes a different, non-overlapping list of version tags from the properties above. The
    // default false matches the constructor value of _einfachRaus.
    var einfachRaus: Boolean by PropertyDelegateFactory.defaulted(false, this::_einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14")
    // A third list of three version tags, distinct from the other lists. As with the bf
    // properties, it uses the nullable delegate, so null means unset.
    var rmvDistributionChannel: String? by PropertyDelegateFactory.nullable(this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
}
