/*
 * Decodes and encodes a trip search request as a structured value of 83 named elements.
 * TripSearchSerializer builds its element list once in init, and deserialize reads element indices
 * in whatever order they arrive, stores each value in its own local variable, and sets a presence
 * bit in one of three masks before handing masks and values to the request constructor. Encoding
 * goes through write$Self between the encoder's opening and closing calls. The companion's
 * childSerializers array supplies the list serializers and those for elements 34 and 74, and
 * serializer() hands out the single serializer object. Element positions tie all of these
 * together, so the k calls, when branches, mask bits, array slots and constructor arguments must
 * stay aligned.
 */
package de.talnolor.hci.model

import app.core.e87
import app.core.ProvidedBy
import app.core.je6
import app.core.ju0
import app.core.mt4
import app.core.o02
import app.core.ot4
import app.core.u80
import app.core.v80
import app.core.vv5
import app.core.wa1
import app.core.xs2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds 83 serialized elements, indexed 0 to 82, so their presence bits need three 32-bit masks
 * (83 = 32 + 32 + 19).
 */
@ProvidedBy
open class HCIServiceRequest_TripSearch : HCIServiceRequest() {
    /**
     * Being a Kotlin object, it is created once, and its init runs on first access, before
     * deserialize, serialize or the descriptor getter can read serialDescriptor.
     */
    object TripSearchSerializer : o02<HCIServiceRequest_TripSearch> {
        /**
         * Assigned in init below with the 83 elements; deserialize, serialize and the descriptor
         * getter all read it.
         */
        val serialDescriptor: mt4

        /**
         * The order of the k calls defines each element's index. Adding a field therefore means
         * adding a k call, a local variable, a when branch with its mask bit, a constructor
         * argument and, if needed, a childSerializers slot, all at the same position.
         */
        init {
            // 83 matches the 83 k calls below, the 83 slots of the companion's childSerializers
            // and the when branches 0 to 82 in deserialize.
            val descriptor = mt4("de.talnolor.hci.model.HCIServiceRequest_TripSearch", this, 83)
            descriptor.k("antiViaLocL", true)
            // arrLocL (index 1) and depLocL (index 4) are the two calls passing false; the other
            // 81 pass true. deserialize itself starts and reads both exactly like the other list
            // elements.
            descriptor.k("arrLocL", false)
            descriptor.k("backPreselectionL", true)
            descriptor.k("blockedEdgeL", true)
            // depLocL is index 4 and uses the same HCILocation list serializer as arrLocL and
            // prefLocL.
            descriptor.k("depLocL", false)
            // ecoParams, index 5, is read in deserialize through its own named serializer rather
            // than a childSerializers slot.
            descriptor.k("ecoParams", true)
            descriptor.k("frontPreselectionL", true)
            descriptor.k("gisFltrL", true)
            descriptor.k("gisLocL", true)
            descriptor.k("gisPrefLocL", true)
            descriptor.k("jnyFltrL", true)
            descriptor.k("outReconL", true)
            descriptor.k("prefLocL", true)
            descriptor.k("retReconL", true)
            // searchContext is index 14; deserialize stores it in the variable named
            // reconstruction and reads it as a single nullable HCIReconstruction, not as a list
            // like outReconL (11) and retReconL (13).
            descriptor.k("searchContext", true)
            // trfReq is index 15 and ends up in the tariffRequest variable.
            descriptor.k("trfReq", true)
            descriptor.k("viaLocL", true)
            // allowEquiTypeF is index 17, the first plain Boolean element.
            descriptor.k("allowEquiTypeF", true)
            descriptor.k("bfAndroidEnd", true)
            descriptor.k("bfAndroidStart", true)
            descriptor.k("bfIOSEnd", true)
            descriptor.k("bfIOSStart", true)
            // cFGZ through cVLMITTEL are indices 22 to 33, twelve Int elements whose mask bits
            // straddle seenMask0 (22 to 31) and seenMask1 (32 and 33).
            descriptor.k("cFGZ", true)
            descriptor.k("cFLZ", true)
            descriptor.k("cMZE", true)
            descriptor.k("cNRA", true)
            descriptor.k("cNUH", true)
            descriptor.k("cNUMH", true)
            descriptor.k("cNVOR", true)
            descriptor.k("cOFFERR", true)
            descriptor.k("cRFRA", true)
            descriptor.k("cTFS", true)
            descriptor.k("cVLKURZ", true)
            descriptor.k("cVLMITTEL", true)
            // chgTimeProfile is index 34, read into changeTimeProfile through
            // childSerializers[34].
            descriptor.k("chgTimeProfile", true)
            descriptor.k("ctxScr", true)
            descriptor.k("disableDurOpt", true)
            descriptor.k("economic", true)
            descriptor.k("einfachRaus", true)
            descriptor.k("extChgTime", true)
            // freq is index 40, the only Int element read as nullable.
            descriptor.k("freq", true)
            descriptor.k("getAltCoordinates", true)
            descriptor.k("getAnnotations", true)
            descriptor.k("getEco", true)
            descriptor.k("getEcoCmp", true)
            descriptor.k("getIST", true)
            descriptor.k("getIV", true)
            descriptor.k("getJourneyBounds", true)
            descriptor.k("getLastPass", true)
            descriptor.k("getPT", true)
            descriptor.k("getPasslist", true)
            descriptor.k("getPolyline", true)
            descriptor.k("getSimpleTrainComposition", true)
            descriptor.k("getTariff", true)
            descriptor.k("getTrafficMsg", true)
            descriptor.k("getTrainComposition", true)
            descriptor.k("indoor", true)
            descriptor.k("liveSearch", true)
            descriptor.k("maxChg", true)
            descriptor.k("maxChgTime", true)
            descriptor.k("minChgTime", true)
            descriptor.k("numB", true)
            descriptor.k("numF", true)
            descriptor.k("outDate", true)
            descriptor.k("outFrwd", true)
            descriptor.k("outPeriod", true)
            descriptor.k("outTime", true)
            descriptor.k("period", true)
            descriptor.k("periodCombine", true)
            descriptor.k("periodCombineDep", true)
            descriptor.k("periodCombineProducts", true)
            descriptor.k("periodMaxCons", true)
            descriptor.k("polySplitting", true)
            descriptor.k("program", true)
            // pt is index 74, read into searchMode through childSerializers[74].
            descriptor.k("pt", true)
            descriptor.k("retDate", true)
            descriptor.k("retFrwd", true)
            descriptor.k("retPeriod", true)
            descriptor.k("retTime", true)
            descriptor.k("rmvDistributionChannel", true)
            descriptor.k("supplChgTime", true)
            descriptor.k("ushrp", true)
            // withICTAlternatives is the last element, index 82, so 83 elements in all.
            descriptor.k("withICTAlternatives", true)
            // Assigned only after every k call, so by the time the descriptor is reachable through
            // serialDescriptor it already holds all 83 elements.
            serialDescriptor = descriptor
        }

        /**
         * Each call builds a fresh instance from local variables; apart from the shared descriptor
         * and child serializer array, nothing carries over between calls.
         */
        override fun deserialize(decoder: ju0): HCIServiceRequest_TripSearch {
            // The same descriptor goes to the opening call, to every element read and to the
            // closing call.
            val desc = serialDescriptor
            // This composite serves every element read in the loop and is closed with c after it
            // ends.
            val composite: u80 = decoder.b(desc)
            // Only slots 0 to 4, 6 to 13, 16, 34 and 74 are indexed here; the other 67 slots of
            // the shared array are null and are never read by this method.
            val serializers = childSerializers
            // Called once before the first index is requested; its return value is discarded.
            composite.p()
            // Elements that never appear in the input keep these starting values: null for objects
            // and strings, false for flags, 0 for counts. The masks are the only record of whether
            // a value came from input.
            var element0: List<*>? = null
            // element1 (arrLocL) starts null like every other list, even though its descriptor
            // entry was added with false.
            var element1: List<*>? = null
            var element2: List<*>? = null
            var element3: List<*>? = null
            var element4: List<*>? = null
            // ecoParams holds element 5.
            var ecoParams: HCIEcoParams? = null
            var element6: List<*>? = null
            var element7: List<*>? = null
            var element8: List<*>? = null
            var element9: List<*>? = null
            var element10: List<*>? = null
            var element11: List<*>? = null
            var element12: List<*>? = null
            var element13: List<*>? = null
            // Holds searchContext, element 14.
            var reconstruction: HCIReconstruction? = null
            // Holds trfReq, element 15.
            var tariffRequest: HCITariffRequest? = null
            var element16: List<*>? = null
            // element17 is allowEquiTypeF; if it is absent it stays false and its seenMask0 bit 17
            // stays 0.
            var element17 = false
            var element18: String? = null
            var element19: String? = null
            var element20: String? = null
            var element21: String? = null
            // Elements 22 to 33 start at 0, so an absent Int is indistinguishable from an input 0
            // except through its mask bit.
            var element22 = 0
            var element23 = 0
            var element24 = 0
            var element25 = 0
            var element26 = 0
            var element27 = 0
            var element28 = 0
            var element29 = 0
            var element30 = 0
            var element31 = 0
            var element32 = 0
            var element33 = 0
            // Holds chgTimeProfile, element 34.
            var changeTimeProfile: HCIChangeTimeProfile? = null
            var element35: String? = null
            var element36 = false
            var element37 = false
            var element38 = false
            var element39 = 0
            // Nullable so that an absent freq stays null, unlike the other Int elements, which
            // default to 0.
            var element40: Int? = null
            var element41 = false
            var element42 = false
            var element43 = false
            var element44 = false
            var element45 = false
            var element46 = false
            var element47 = false
            var element48 = false
            var element49 = false
            var element50 = false
            var element51 = false
            var element52 = false
            var element53 = false
            var element54 = false
            var element55 = false
            var element56 = false
            var element57 = false
            var element58 = 0
            var element59 = 0
            var element60 = 0
            var element61 = 0
            var element62 = 0
            var element63: String? = null
            var element64 = false
            var element65 = 0
            var element66: String? = null
            var element67 = 0
            var element68 = false
            var element69 = false
            var element70 = false
            var element71 = 0
            var element72 = false
            var element73: String? = null
            // Holds pt, element 74.
            var searchMode: HCIPTSearchMode? = null
            var element75: String? = null
            var element76 = false
            var element77 = 0
            var element78: String? = null
            var element79: String? = null
            var element80 = 0
            var element81 = false
            // element82 is withICTAlternatives.
            var element82 = false
            // Bit (i % 32) of seenMask(i / 32) records that element i was decoded
            var seenMask0 = 0
            // Covers elements 32 to 63, using bit (index - 32).
            var seenMask1 = 0
            // Covers elements 64 to 82, using bit (index - 64), so only 19 bits are ever set.
            var seenMask2 = 0
            // Cleared only by the -1 branch; an out-of-range index leaves the loop by throwing
            // instead.
            var decoding = true
            // Elements may arrive in any order and any of them may be missing. The loop ends only
            // on index -1, and any index outside 0 to 82 throws e87 carrying that index.
            while (decoding) {
                // The returned index picks the branch and thus the mask bit; for example, index 45
                // lands in seenMask1, since 45 / 32 = 1, and sets bit 45 % 32 = 13.
                when (val index = composite.g(desc)) {
                    -1 -> decoding = false
                    // If an index repeats, the later read reassigns the variable. Its mask bit is
                    // already set, so ORing it again changes nothing.
                    0 -> {
                        // The non-null cast means a null result here throws instead of being
                        // stored. The same holds for every list element and for elements 34 and
                        // 74.
                        element0 = composite.F(desc, 0, serializers[0], element0) as List<*>
                        // 1 shl 0 is 1, so element 0 is the lowest bit of seenMask0.
                        seenMask0 = seenMask0 or (1 shl 0)
                    }
                    1 -> {
                        // arrLocL, read like any other list even though its descriptor flag is
                        // false.
                        element1 = composite.F(desc, 1, serializers[1], element1) as List<*>
                        seenMask0 = seenMask0 or (1 shl 1)
                    }
                    2 -> {
                        element2 = composite.F(desc, 2, serializers[2], element2) as List<*>
                        seenMask0 = seenMask0 or (1 shl 2)
                    }
                    3 -> {
                        element3 = composite.F(desc, 3, serializers[3], element3) as List<*>
                        seenMask0 = seenMask0 or (1 shl 3)
                    }
                    4 -> {
                        // depLocL, handled the same way as arrLocL.
                        element4 = composite.F(desc, 4, serializers[4], element4) as List<*>
                        seenMask0 = seenMask0 or (1 shl 4)
                    }
                    // Read with a nullable cast, so null here may mean absent or decoded as null,
                    // and only the mask bit tells the two apart. The same applies to every element
                    // read through n.
                    5 -> {
                        // As in every F and n call, the variable's current value is passed in, so
                        // a repeated index hands the earlier result back to the read.
                        ecoParams = composite.n(desc, 5, HCIEcoParams.EcoParamsSerializer, ecoParams) as HCIEcoParams?
                        seenMask0 = seenMask0 or (1 shl 5)
                    }
                    6 -> {
                        element6 = composite.F(desc, 6, serializers[6], element6) as List<*>
                        seenMask0 = seenMask0 or (1 shl 6)
                    }
                    7 -> {
                        element7 = composite.F(desc, 7, serializers[7], element7) as List<*>
                        seenMask0 = seenMask0 or (1 shl 7)
                    }
                    8 -> {
                        element8 = composite.F(desc, 8, serializers[8], element8) as List<*>
                        seenMask0 = seenMask0 or (1 shl 8)
                    }
                    9 -> {
                        element9 = composite.F(desc, 9, serializers[9], element9) as List<*>
                        seenMask0 = seenMask0 or (1 shl 9)
                    }
                    10 -> {
                        element10 = composite.F(desc, 10, serializers[10], element10) as List<*>
                        seenMask0 = seenMask0 or (1 shl 10)
                    }
                    11 -> {
                        element11 = composite.F(desc, 11, serializers[11], element11) as List<*>
                        seenMask0 = seenMask0 or (1 shl 11)
                    }
                    12 -> {
                        element12 = composite.F(desc, 12, serializers[12], element12) as List<*>
                        seenMask0 = seenMask0 or (1 shl 12)
                    }
                    13 -> {
                        element13 = composite.F(desc, 13, serializers[13], element13) as List<*>
                        seenMask0 = seenMask0 or (1 shl 13)
                    }
                    14 -> {
                        // Element 14 is the only nullable HCIReconstruction; elements 11 and 13
                        // are lists of HCIReconstruction read through childSerializers.
                        reconstruction = composite.n(desc, 14, HCIReconstruction.ReconstructionSerializer, reconstruction) as HCIReconstruction?
                        seenMask0 = seenMask0 or (1 shl 14)
                    }
                    15 -> {
                        // Element 15 follows the same nullable pattern as 5 and 14, with its own
                        // named serializer.
                        tariffRequest = composite.n(desc, 15, HCITariffRequest.TariffRequestSerializer, tariffRequest) as HCITariffRequest?
                        seenMask0 = seenMask0 or (1 shl 15)
                    }
                    16 -> {
                        element16 = composite.F(desc, 16, serializers[16], element16) as List<*>
                        seenMask0 = seenMask0 or (1 shl 16)
                    }
                    17 -> {
                        // Boolean elements call e with only the descriptor and index, with no
                        // serializer and no previous value, and the result goes straight into a
                        // non-null Boolean.
                        element17 = composite.e(desc, 17)
                        seenMask0 = seenMask0 or (1 shl 17)
                    }
                    18 -> {
                        // String elements 18 to 21 all use je6.a through n with a nullable cast,
                        // so an absent string stays null.
                        element18 = composite.n(desc, 18, je6.a, element18) as String?
                        seenMask0 = seenMask0 or (1 shl 18)
                    }
                    19 -> {
                        element19 = composite.n(desc, 19, je6.a, element19) as String?
                        seenMask0 = seenMask0 or (1 shl 19)
                    }
                    20 -> {
                        element20 = composite.n(desc, 20, je6.a, element20) as String?
                        seenMask0 = seenMask0 or (1 shl 20)
                    }
                    21 -> {
                        element21 = composite.n(desc, 21, je6.a, element21) as String?
                        seenMask0 = seenMask0 or (1 shl 21)
                    }
                    22 -> {
                        // Int elements call s with just the descriptor and index; the result is
                        // stored directly as a non-null Int.
                        element22 = composite.s(desc, 22)
                        seenMask0 = seenMask0 or (1 shl 22)
                    }
                    23 -> {
                        element23 = composite.s(desc, 23)
                        seenMask0 = seenMask0 or (1 shl 23)
                    }
                    24 -> {
                        element24 = composite.s(desc, 24)
                        seenMask0 = seenMask0 or (1 shl 24)
                    }
                    25 -> {
                        element25 = composite.s(desc, 25)
                        seenMask0 = seenMask0 or (1 shl 25)
                    }
                    26 -> {
                        element26 = composite.s(desc, 26)
                        seenMask0 = seenMask0 or (1 shl 26)
                    }
                    27 -> {
                        element27 = composite.s(desc, 27)
                        seenMask0 = seenMask0 or (1 shl 27)
                    }
                    28 -> {
                        element28 = composite.s(desc, 28)
                        seenMask0 = seenMask0 or (1 shl 28)
                    }
                    29 -> {
                        element29 = composite.s(desc, 29)
                        seenMask0 = seenMask0 or (1 shl 29)
                    }
                    30 -> {
                        element30 = composite.s(desc, 30)
                        seenMask0 = seenMask0 or (1 shl 30)
                    }
                    // Bit 31 is the Int sign bit, so seenMask0 turns negative once element 31 is
                    // seen. Test individual bits; never compare the mask with zero.
                    31 -> {
                        element31 = composite.s(desc, 31)
                        seenMask0 = seenMask0 or (1 shl 31)
                    }
                    // Element 32 is the first one in seenMask1: 32 / 32 = 1, 32 % 32 = 0.
                    32 -> {
                        element32 = composite.s(desc, 32)
                        seenMask1 = seenMask1 or (1 shl 0)
                    }
                    33 -> {
                        element33 = composite.s(desc, 33)
                        // Element 33 sets seenMask1 bit 1, since 33 - 32 = 1.
                        seenMask1 = seenMask1 or (1 shl 1)
                    }
                    34 -> {
                        // Unlike elements 5, 14 and 15, this object is read through
                        // childSerializers[34] with a non-null cast.
                        changeTimeProfile = composite.F(desc, 34, serializers[34], changeTimeProfile) as HCIChangeTimeProfile
                        // Element 34 sets seenMask1 bit 2, since 34 - 32 = 2.
                        seenMask1 = seenMask1 or (1 shl 2)
                    }
                    35 -> {
                        // Element 35 is ctxScr, a nullable String, at seenMask1 bit 3.
                        element35 = composite.n(desc, 35, je6.a, element35) as String?
                        seenMask1 = seenMask1 or (1 shl 3)
                    }
                    36 -> {
                        element36 = composite.e(desc, 36)
                        seenMask1 = seenMask1 or (1 shl 4)
                    }
                    37 -> {
                        element37 = composite.e(desc, 37)
                        seenMask1 = seenMask1 or (1 shl 5)
                    }
                    38 -> {
                        element38 = composite.e(desc, 38)
                        seenMask1 = seenMask1 or (1 shl 6)
                    }
                    39 -> {
                        // Element 39 is extChgTime, a plain Int at seenMask1 bit 7.
                        element39 = composite.s(desc, 39)
                        seenMask1 = seenMask1 or (1 shl 7)
                    }
                    // Element 40 is the only nullable Int. It lands in seenMask1 bit 8, since 40 /
                    // 32 = 1 and 40 % 32 = 8. When it is absent it stays null rather than 0.
                    40 -> {
                        element40 = composite.n(desc, 40, xs2.a, element40) as Int?
                        seenMask1 = seenMask1 or (1 shl 8)
                    }
                    41 -> {
                        element41 = composite.e(desc, 41)
                        seenMask1 = seenMask1 or (1 shl 9)
                    }
                    42 -> {
                        element42 = composite.e(desc, 42)
                        seenMask1 = seenMask1 or (1 shl 10)
                    }
                    43 -> {
                        element43 = composite.e(desc, 43)
                        seenMask1 = seenMask1 or (1 shl 11)
                    }
                    44 -> {
                        element44 = composite.e(desc, 44)
                        seenMask1 = seenMask1 or (1 shl 12)
                    }
                    45 -> {
                        element45 = composite.e(desc, 45)
                        seenMask1 = seenMask1 or (1 shl 13)
                    }
                    46 -> {
                        element46 = composite.e(desc, 46)
                        seenMask1 = seenMask1 or (1 shl 14)
                    }
                    47 -> {
                        element47 = composite.e(desc, 47)
                        seenMask1 = seenMask1 or (1 shl 15)
                    }
                    48 -> {
                        element48 = composite.e(desc, 48)
                        seenMask1 = seenMask1 or (1 shl 16)
                    }
                    49 -> {
                        element49 = composite.e(desc, 49)
                        seenMask1 = seenMask1 or (1 shl 17)
                    }
                    50 -> {
                        element50 = composite.e(desc, 50)
                        // Element 50 is getPasslist; 50 - 32 = 18, so it sets seenMask1 bit 18.
                        seenMask1 = seenMask1 or (1 shl 18)
                    }
                    51 -> {
                        element51 = composite.e(desc, 51)
                        seenMask1 = seenMask1 or (1 shl 19)
                    }
                    52 -> {
                        element52 = composite.e(desc, 52)
                        seenMask1 = seenMask1 or (1 shl 20)
                    }
                    53 -> {
                        element53 = composite.e(desc, 53)
                        seenMask1 = seenMask1 or (1 shl 21)
                    }
                    54 -> {
                        element54 = composite.e(desc, 54)
                        seenMask1 = seenMask1 or (1 shl 22)
                    }
                    55 -> {
                        element55 = composite.e(desc, 55)
                        seenMask1 = seenMask1 or (1 shl 23)
                    }
                    56 -> {
                        element56 = composite.e(desc, 56)
                        seenMask1 = seenMask1 or (1 shl 24)
                    }
                    57 -> {
                        element57 = composite.e(desc, 57)
                        seenMask1 = seenMask1 or (1 shl 25)
                    }
                    58 -> {
                        // Elements 58 to 62 (maxChg through numF) are plain Ints at seenMask1 bits
                        // 26 to 30.
                        element58 = composite.s(desc, 58)
                        seenMask1 = seenMask1 or (1 shl 26)
                    }
                    59 -> {
                        element59 = composite.s(desc, 59)
                        seenMask1 = seenMask1 or (1 shl 27)
                    }
                    60 -> {
                        element60 = composite.s(desc, 60)
                        seenMask1 = seenMask1 or (1 shl 28)
                    }
                    61 -> {
                        element61 = composite.s(desc, 61)
                        seenMask1 = seenMask1 or (1 shl 29)
                    }
                    62 -> {
                        element62 = composite.s(desc, 62)
                        seenMask1 = seenMask1 or (1 shl 30)
                    }
                    // Element 63 sets bit 31 of seenMask1, its sign bit, which makes that mask
                    // negative as well.
                    63 -> {
                        element63 = composite.n(desc, 63, je6.a, element63) as String?
                        seenMask1 = seenMask1 or (1 shl 31)
                    }
                    // Element 64 is the first one in seenMask2.
                    64 -> {
                        element64 = composite.e(desc, 64)
                        seenMask2 = seenMask2 or (1 shl 0)
                    }
                    65 -> {
                        element65 = composite.s(desc, 65)
                        seenMask2 = seenMask2 or (1 shl 1)
                    }
                    66 -> {
                        element66 = composite.n(desc, 66, je6.a, element66) as String?
                        seenMask2 = seenMask2 or (1 shl 2)
                    }
                    67 -> {
                        // Element 67 is outTime, an Int at seenMask2 bit 3, since 67 - 64 = 3.
                        element67 = composite.s(desc, 67)
                        seenMask2 = seenMask2 or (1 shl 3)
                    }
                    68 -> {
                        element68 = composite.e(desc, 68)
                        seenMask2 = seenMask2 or (1 shl 4)
                    }
                    69 -> {
                        element69 = composite.e(desc, 69)
                        seenMask2 = seenMask2 or (1 shl 5)
                    }
                    70 -> {
                        element70 = composite.e(desc, 70)
                        seenMask2 = seenMask2 or (1 shl 6)
                    }
                    71 -> {
                        element71 = composite.s(desc, 71)
                        seenMask2 = seenMask2 or (1 shl 7)
                    }
                    72 -> {
                        element72 = composite.e(desc, 72)
                        seenMask2 = seenMask2 or (1 shl 8)
                    }
                    73 -> {
                        element73 = composite.n(desc, 73, je6.a, element73) as String?
                        seenMask2 = seenMask2 or (1 shl 9)
                    }
                    74 -> {
                        // Read through childSerializers[74] with a non-null cast, so a null result
                        // throws.
                        searchMode = composite.F(desc, 74, serializers[74], searchMode) as HCIPTSearchMode
                        // Element 74 sets seenMask2 bit 10, since 74 - 64 = 10.
                        seenMask2 = seenMask2 or (1 shl 10)
                    }
                    75 -> {
                        element75 = composite.n(desc, 75, je6.a, element75) as String?
                        seenMask2 = seenMask2 or (1 shl 11)
                    }
                    76 -> {
                        element76 = composite.e(desc, 76)
                        seenMask2 = seenMask2 or (1 shl 12)
                    }
                    77 -> {
                        // Element 77 is retPeriod, an Int at seenMask2 bit 13.
                        element77 = composite.s(desc, 77)
                        seenMask2 = seenMask2 or (1 shl 13)
                    }
                    78 -> {
                        element78 = composite.n(desc, 78, je6.a, element78) as String?
                        seenMask2 = seenMask2 or (1 shl 14)
                    }
                    79 -> {
                        element79 = composite.n(desc, 79, je6.a, element79) as String?
                        seenMask2 = seenMask2 or (1 shl 15)
                    }
                    80 -> {
                        // Element 80 is supplChgTime, an Int at seenMask2 bit 16.
                        element80 = composite.s(desc, 80)
                        seenMask2 = seenMask2 or (1 shl 16)
                    }
                    81 -> {
                        element81 = composite.e(desc, 81)
                        seenMask2 = seenMask2 or (1 shl 17)
                    }
                    // Element 82 is the highest index and uses seenMask2 bit 18 (82 - 64). Bits 19
                    // to 31 of seenMask2 always stay 0.
                    82 -> {
                        element82 = composite.e(desc, 82)
                        seenMask2 = seenMask2 or (1 shl 18)
                    }
                    else -> throw e87(index)
                }
            }
            // Reached only after index -1 ends the loop. When e87 is thrown for an unknown index,
            // this call is skipped.
            composite.c(desc)
            // The three masks come first so the constructor receives presence alongside the
            // values. The argument order must match element indices 0 to 82 exactly; a swap
            // between two elements of the same type would still compile.
            return HCIServiceRequest_TripSearch(seenMask0, seenMask1, seenMask2, element0, element1, element2, element3, element4,
                    ecoParams, element6, element7, element8, element9, element10, element11, element12, element13,
                    reconstruction, tariffRequest, element16, element17, element18, element19, element20, element21,
                    element22, element23, element24, element25, element26, element27, element28, element29, element30,
                    element31, element32, element33, changeTimeProfile, element35, element36, element37, element38,
                    element39, element40, element41, element42, element43, element44, element45, element46, element47,
                    element48, element49, element50, element51, element52, element53, element54, element55, element56,
                    element57, element58, element59, element60, element61, element62, element63, element64, element65,
                    element66, element67, element68, element69, element70, element71, element72, element73, searchMode,
                    element75, element76, element77, element78, element79, element80, element81, element82, null)
        }

        /**
         * Reads serialDescriptor on every access.
         */
        override val descriptor: vv5
            get() = serialDescriptor

        /**
         * write$Self runs between encoder.b and composite.c with the same descriptor, mirroring
         * the open/read/close sequence in deserialize.
         */
        override fun serialize(encoder: wa1, value: HCIServiceRequest_TripSearch) {
            // The same descriptor is passed to the opening call, to write$Self and to the closing
            // call.
            val desc = serialDescriptor
            // The composite from encoder.b is the only one used for this value and is closed with
            // c below.
            val composite: v80 = encoder.b(desc)
            // Writing the elements is left entirely to write$Self; this method itself touches no
            // masks and no child serializers.
            HCIServiceRequest_TripSearch.`write$Self`(value, composite, desc)
            // Runs only if write$Self returns normally; if it throws, this closing call is
            // skipped.
            composite.c(desc)
        }

        /**
         * Returns the same ot4.a value on every call, whatever the request holds.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = ot4.a
    }

    /**
     * Holds the child serializer array that deserialize reads and the serializer() accessor; its
     * init runs when the class is initialized, before either can be used.
     */
    companion object {
        /**
         * Assigned in init below. It is indexed by element number, and only the entries for the
         * list elements, 34 and 74 are set and read here; elements 5, 14 and 15 use their own
         * named serializers instead.
         */
        private lateinit var childSerializers: Array<KSerializer<Any>>

        /**
         * Fills 16 of the 83 slots: 0 to 4, 6 to 13, 16, 34 and 74. Indices must match the element
         * positions from the descriptor's k calls.
         */
        init {
            val serializers = arrayOfNulls<KSerializer<*>>(83)
            // antiViaLocL, element 0.
            serializers[0] = ListSerializer(HCIAntiViaLocation.serializer())
            // arrLocL (1), depLocL (4) and prefLocL (12) each get their own list serializer built
            // over the same HCILocation serializer.
            serializers[1] = ListSerializer(HCILocation.serializer())
            // backPreselectionL (2) and frontPreselectionL (6) are both HCIRoutingPreselection
            // lists.
            serializers[2] = ListSerializer(HCIRoutingPreselection.serializer())
            serializers[3] = ListSerializer(HCIBlockedEdge.serializer())
            serializers[4] = ListSerializer(HCILocation.serializer())
            serializers[6] = ListSerializer(HCIRoutingPreselection.serializer())
            serializers[7] = ListSerializer(HCIGisFilter.serializer())
            serializers[8] = ListSerializer(HCIGisLocation.serializer())
            serializers[9] = ListSerializer(HCIGisPreferredLocation.serializer())
            serializers[10] = ListSerializer(HCIJourneyFilter.serializer())
            // outReconL (11) and retReconL (13) are both HCIReconstruction lists, unlike element
            // 14, which is a single reconstruction.
            serializers[11] = ListSerializer(HCIReconstruction.serializer())
            serializers[12] = ListSerializer(HCILocation.serializer())
            serializers[13] = ListSerializer(HCIReconstruction.serializer())
            // viaLocL, element 16, is the last list element.
            serializers[16] = ListSerializer(HCIViaLocation.serializer())
            // chgTimeProfile and pt (74) are the two non-list entries in this array.
            serializers[34] = HCIChangeTimeProfile.serializer()
            serializers[74] = HCIPTSearchMode.serializer()
            // The unchecked cast neither fills nor checks the 67 unset slots; they stay null,
            // which is why only the 16 assigned indices may be read from this array.
            @Suppress("UNCHECKED_CAST")
            childSerializers = serializers as Array<KSerializer<Any>>
        }

        /**
         * Every call returns the same TripSearchSerializer object, so all callers share its one
         * serialDescriptor.
         */
        fun serializer(): KSerializer<HCIServiceRequest_TripSearch> {
            return TripSearchSerializer
        }
    }
}
