/*
 * Holds the parameters of one reconstruction service request as a kotlinx-serializable object that
 * extends HCIServiceRequest. Plain values such as the outward and return reconstruction lists, the
 * journey filters and the get* flags are public constructor properties encoded under their own
 * names. Eight values live in private underscore-prefixed constructor fields whose @SerialName
 * drops the underscore, so each wire key matches the public property of the same name. Each of
 * those public properties is delegated to providedProperty or providedPropertyWithDefault from
 * app.core, which receives a reference to the private field and a list of string labels. Delegated
 * properties have no backing field, so kotlinx.serialization skips them and encodes only the
 * private fields.
 */
package de.talnolor.hci.model

import app.core.providedProperty
import app.core.providedPropertyWithDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_Reconstruction @JvmOverloads constructor(
    var ecoParams: HCIEcoParams? = null,
    var jnyFltrL: List<HCIJourneyFilter> = listOf<HCIJourneyFilter>(),
    var outReconL: List<HCIReconstruction> = listOf<HCIReconstruction>(),
    var reconSettings: HCIReconstructionSettings? = null,
    var retReconL: List<HCIReconstruction> = listOf<HCIReconstruction>(),
    var trfReq: HCITariffRequest? = null,
    @SerialName("bfAndroidEnd")
    private var _bfAndroidEnd: String? = null,
    @SerialName("bfAndroidStart")
    private var _bfAndroidStart: String? = null,
    @SerialName("bfIOSEnd")
    private var _bfIOSEnd: String? = null,
    @SerialName("bfIOSStart")
    private var _bfIOSStart: String? = null,
    @SerialName("cMZE")
    private var _cMZE: Int = 720,
    @SerialName("cTFS")
    private var _cTFS: Int = 0,
    var getAltCoordinates: Boolean = false,
    var getAnnotations: Boolean = false,
    var getEco: Boolean = false,
    var getEcoCmp: Boolean = false,
    var getIST: Boolean = false,
    var getJourneyBounds: Boolean = false,
    var getLastPass: Boolean = false,
    var getPasslist: Boolean = false,
    var getPolyline: Boolean = false,
    @SerialName("getRouteXml")
    private var _getRouteXml: Boolean = false,
    var getSimpleTrainComposition: Boolean = false,
    var getTariff: Boolean = true,
    var getTrafficMsg: Boolean = true,
    var getTrainComposition: Boolean = false,
    var polySplitting: Boolean = false,
    var program: String? = null,
    @SerialName("rmvDistributionChannel")
    private var _rmvDistributionChannel: String? = null,
    var storageId: String? = null,
) : HCIServiceRequest() {

    // Public accessors that read and write the serialized backing values above
    var bfAndroidEnd: String? by providedProperty(

        this::_bfAndroidEnd,

        *arrayOf(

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

            )

    )

    // Follows the same pattern as bfAndroidEnd but is bound to _bfAndroidStart. It carries the
    // same label list as the other bf* accessors and cMZE and cTFS. Each list is a separate
    // literal, so editing one leaves the others unchanged.
    var bfAndroidStart: String? by providedProperty(

        this::_bfAndroidStart,

        *arrayOf(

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

            )

    )

    // The serialized key bfIOSEnd comes from the private field's @SerialName, not from this
    // delegated property. Renaming this accessor therefore does not change the wire format, but
    // renaming the SerialName does.
    var bfIOSEnd: String? by providedProperty(

        this::_bfIOSEnd,

        *arrayOf(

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

            )

    )

    // Completes the start and end pair for the iOS values in the same way as the Android pair. It
    // is bound to _bfIOSStart and has no default value, so it remains null unless the constructor
    // or decoded input supplies one.
    var bfIOSStart: String? by providedProperty(

        this::_bfIOSStart,

        *arrayOf(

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

            )

    )

    // The 720 passed to providedPropertyWithDefault repeats the constructor default of _cMZE.
    // These are two separate literals, so changing only one leaves the constructor default and the
    // delegate's default out of step.
    var cMZE: Int by providedPropertyWithDefault(

        720,

        this::_cMZE,

        *arrayOf(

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

            )

    )

    // Uses the same pattern with 0 in both places: the constructor default of _cTFS and the value
    // passed here.
    var cTFS: Int by providedPropertyWithDefault(

        0,

        this::_cTFS,

        *arrayOf(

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

            )

    )

    // This is the only Boolean routed through a private field. Its label list has a single entry,
    // unlike the shared list above, and the false passed here matches the constructor default of
    // _getRouteXml.
    var getRouteXml: Boolean by providedPropertyWithDefault(

        false,

        this::_getRouteXml,

        *arrayOf(

            "DYNAMO.1",

            )

    )

    // Like the bf* strings, this uses providedProperty without a default value. It has its own
    // three-entry label list, separate from every other accessor in the class.
    var rmvDistributionChannel: String? by providedProperty(

        this::_rmvDistributionChannel,

        *arrayOf(

            "RMV.10",

            "RMV.11",

            "RMV.12",

            )

    )
}
