/*
 * Builds search-on-trip request objects for kotlinx serialization through thirteen convenience
 * constructors, each of which hands a full argument list to one wider constructor taking 58
 * values, two Int masks and a trailing null. The shortest overload takes the 24 shared leading
 * parameters, and each next one appends exactly one Boolean, ending with zusatzOption as argument
 * 36. No overload calls another, so each spells out its own false block, its own mask pair and the
 * same 19-value tail, and those three must stay in step. Arguments 37 through 58 are never set
 * from any overload here; they always arrive as placeholders.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

// Each overload takes a few more flags and passes placeholders for the rest; the two
// trailing masks mark which arguments the target constructor replaces with its defaults.
@Serializable
@StabilityInferred(parameters = 0)
open class HCIServiceRequest_SearchOnTrip : HCIServiceRequest {

    /**
     * Covers arguments 1 to 24 and leaves 25 to 58 to the target. A worked check of the masks:
     * positions 25 to 32 are bits 24 to 31 of the first mask, 0xFF000000, which as a signed Int is
     * -16777216. Positions 33 to 58 are bits 0 to 25 of the second mask, 0x03FFFFFF, which is
     * 67108863. Every set bit lands on a placeholder, namely the 15 falses and the 19-value tail,
     * and bits 0 to 23 stay clear, so no caller value is marked.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -16777216, 67108863, null
    )

    /**
     * div becomes argument 25, so one false leaves the block, leaving 14 for positions 26 to 39.
     * Bit 24 also leaves the first mask, giving 0xFE000000 = -33554432. The second mask is
     * unchanged because the new argument still falls within the first 32. If the bit were left
     * set, the div the caller passed would be swapped for the target's default with no error at
     * all.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -33554432, 67108863, null
    )

    /**
     * nachts becomes argument 26. The first mask drops bit 25 and keeps bits 26 to 31, giving
     * 0xFC000000 = -67108864. Thirteen falses still stand in for positions 27 to 39, and 7 of
     * those are covered by the second mask rather than the first.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        false, false, false, false, false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -67108864, 67108863, null
    )

    /**
     * rolltreppeStattAufzug becomes argument 27. Clearing the lowest bit of a run of set bits that
     * reaches bit 31 is the same as doubling the signed value: -67108864 * 2 = -134217728 =
     * 0xF8000000. That leaves bits 27 to 31 set, for positions 28 to 32, with 12 falses filling
     * positions 28 to 39.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug,
        false, false, false, false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -134217728, 67108863, null
    )

    /**
     * zeitZumWechsel becomes argument 28, and the first mask becomes 0xF0000000 = -268435456,
     * covering positions 29 to 32. All the arguments are positional and many neighbours are
     * Boolean, so passing two flags in the wrong order still compiles. Only counting positions
     * against the parameter list shows the mistake; here 11 falses remain, for positions 29 to 39.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel,
        false, false, false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -268435456, 67108863, null
    )

    /**
     * wegeAnsage becomes argument 29. Doubling again gives 0xE0000000 = -536870912, which marks
     * positions 30 to 32. Ten falses remain for positions 30 to 39.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage,
        false, false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -536870912, 67108863, null
    )

    /**
     * locHinweise becomes argument 30. The first mask keeps only bits 30 and 31, giving 0xC0000000
     * = -1073741824, which covers positions 31 and 32. Nine falses remain for positions 31 to 39.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise,
        false, false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        -1073741824, 67108863, null
    )

    /**
     * barrierefrei becomes argument 31, and only bit 31 is left set, marking position 32. That bit
     * alone is 0x80000000, the sign bit, so the value is written as Int.MIN_VALUE. It is still the
     * doubling pattern, since -1073741824 * 2 equals -2147483648 exactly. Eight falses remain.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean,
        barrierefrei: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise, barrierefrei,
        false, false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        Int.MIN_VALUE, 67108863, null
    )

    /**
     * mitUmstieg becomes argument 32 and fills the last position the first mask can describe, so
     * that mask becomes 0 and none of arguments 1 to 32 is defaulted. The second mask stays at
     * 67108863 because positions 33 to 58 are all still placeholders: the 7 remaining falses plus
     * the tail.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean,
        barrierefrei: Boolean, mitUmstieg: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise, barrierefrei, mitUmstieg,
        false, false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        0, 67108863, null
    )

    /**
     * neuerFrage becomes argument 33, the first parameter the second mask has to account for. Its
     * bit 0 is cleared, so 67108863 - 1 = 67108862 (0x03FFFFFE). From this overload on, the first
     * mask stays 0 and each added argument clears the next low bit of the second mask instead of a
     * high bit of the first.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean,
        barrierefrei: Boolean, mitUmstieg: Boolean, neuerFrage: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise, barrierefrei, mitUmstieg, neuerFrage,
        false, false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        0, 67108862, null
    )

    /**
     * ohneTreppen becomes argument 34 and clears bit 1: 67108862 - 2 = 67108860 (0x03FFFFFC). Five
     * falses remain, for positions 35 to 39. The tail after them keeps exactly the same values and
     * order in every overload.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean,
        barrierefrei: Boolean, mitUmstieg: Boolean, neuerFrage: Boolean, ohneTreppen: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise, barrierefrei, mitUmstieg, neuerFrage,
        ohneTreppen,
        false, false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        0, 67108860, null
    )

    /**
     * rollbar becomes argument 35 and clears bit 2: 67108860 - 4 = 67108856 (0x03FFFFF8). Four
     * falses remain, for positions 36 to 39.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean,
        barrierefrei: Boolean, mitUmstieg: Boolean, neuerFrage: Boolean, ohneTreppen: Boolean, rollbar: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise, barrierefrei, mitUmstieg, neuerFrage,
        ohneTreppen, rollbar,
        false, false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        0, 67108856, null
    )

    /**
     * zusatzOption becomes argument 36 and clears bit 3: 67108856 - 8 = 67108848 (0x03FFFFF0).
     * Bits 4 to 25 stay set for positions 37 to 58, which hold the 3 last falses and the 19-value
     * tail of nulls, zeros and falses that no overload here supplies. A further overload would
     * take argument 37, drop one more false and subtract 16 from the second mask.
     */
    constructor(
        antiViaLocL: List<HCIAntiViaLocation>, arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>, params: HCIEcoParams?, gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>, gisPrefLocL: List<HCIGisPreferredLocation>, jnyFltrL: List<HCIJourneyFilter>,
        data: HCILocationData?, prefLocL: List<HCILocation>, reconL: List<HCIReconstruction>,
        point: HCISotTransitionPoint?, request: HCITariffRequest?, viaLocL: List<HCIViaLocation>,
        mode: String?, dep: String?, arr: String?, arrSuppl: String?,
        depSupplLiveUp: Int, depSupplLiveDown: Int, chgTimeProfile: HCIChangeTimeProfile,
        besser: Boolean, ausgeschlafen: Boolean, maximum: Int, div: Boolean, nachts: Boolean,
        rolltreppeStattAufzug: Boolean, zeitZumWechsel: Boolean, wegeAnsage: Boolean, locHinweise: Boolean,
        barrierefrei: Boolean, mitUmstieg: Boolean, neuerFrage: Boolean, ohneTreppen: Boolean, rollbar: Boolean,
        zusatzOption: Boolean
    ) : this(
        antiViaLocL, arrLocL, depLocL, params, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL,
        data, prefLocL, reconL, point, request, viaLocL, mode, dep, arr, arrSuppl,
        depSupplLiveUp, depSupplLiveDown, chgTimeProfile, besser, ausgeschlafen, maximum, div, nachts,
        rolltreppeStattAufzug, zeitZumWechsel, wegeAnsage, locHinweise, barrierefrei, mitUmstieg, neuerFrage,
        ohneTreppen, rollbar, zusatzOption,
        false, false, false,
        null, false, 0, 0, 0, 0, 0, false, 0, 0, false, null, null, false, null, false, null, 0, false,
        0, 67108848, null
    )
}
