/*
 * Describes a trip-search request as 83 ordered, named fields and supplies one serializer for each
 * field index. The serializer object builds its descriptor once in its init, registering names in
 * a fixed order so that position N in the descriptor matches slot N of the array from
 * childSerializers(). The list-typed fields, chgTimeProfile and pt take their serializers from an
 * array built once in the companion's init, while childSerializers() creates every other entry on
 * each call, some passed through pr.c. Adding, removing or reordering a field means changing the
 * count 83 in three places and the indices in both arrays together.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import app.core.ProvidedBy
import app.core.je6
import app.core.mt4
import app.core.o02
import app.core.pr
import app.core.uo
import app.core.xs2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@ProvidedBy
@StabilityInferred(parameters = 0)
open class HCIServiceRequest_TripSearch() :
    HCIServiceRequest() {

    companion object {
        /**
         * Assigned in init below: only the list elements, chgTimeProfile (34) and pt (74) have an
         * entry; every other slot stays null.
         */
        private lateinit var childSerializers: Array<KSerializer<Any>>

        init {
            // The size 83 matches the descriptor's field count and the array in
            // childSerializers(); slots follow descriptor order, so slot 0 is antiViaLocL and slot
            // 16 is viaLocL.
            val serializers = arrayOfNulls<KSerializer<*>>(83)
            serializers[0] = ListSerializer(HCIAntiViaLocation.serializer())
            serializers[1] = ListSerializer(HCILocation.serializer())
            serializers[2] = ListSerializer(HCIRoutingPreselection.serializer())
            serializers[3] = ListSerializer(HCIBlockedEdge.serializer())
            serializers[4] = ListSerializer(HCILocation.serializer())
            // Slot 5 (ecoParams) is skipped here, as are 14 and 15; childSerializers() builds
            // those entries itself.
            serializers[6] = ListSerializer(HCIRoutingPreselection.serializer())
            serializers[7] = ListSerializer(HCIGisFilter.serializer())
            serializers[8] = ListSerializer(HCIGisLocation.serializer())
            serializers[9] = ListSerializer(HCIGisPreferredLocation.serializer())
            serializers[10] = ListSerializer(HCIJourneyFilter.serializer())
            serializers[11] = ListSerializer(HCIReconstruction.serializer())
            serializers[12] = ListSerializer(HCILocation.serializer())
            serializers[13] = ListSerializer(HCIReconstruction.serializer())
            serializers[16] = ListSerializer(HCIViaLocation.serializer())
            // In descriptor order slot 34 is chgTimeProfile and slot 74 is pt; these are the only
            // entries kept here that are not lists.
            serializers[34] = HCIChangeTimeProfile.serializer()
            serializers[74] = HCIPTSearchMode.serializer()
            // At runtime the cast checks only the array class, and arrayOfNulls already created a
            // KSerializer array, so the cast succeeds without checking any element.
            @Suppress("UNCHECKED_CAST")
            childSerializers = serializers as Array<KSerializer<Any>>
        }
    }

    // Serializer of the request: the descriptor listing its fields and the child serializers used for them.
    @StabilityInferred(parameters = 0)
    object TripSearchSerializer: o02 {

        /**
         * Assigned exactly once, at the end of init below.
         */
        @JvmField
        val serialDescriptor: mt4

        init {
            // The count 83 must equal the number of k calls that follow and the size of both
            // serializer arrays.
            val descriptor = mt4("de.talnolor.hci.model.HCIServiceRequest_TripSearch", this, 83)
            // Call order fixes each field's index, from antiViaLocL at 0 to withICTAlternatives at
            // 82, and childSerializers() must fill its slots in the same order.
            descriptor.k("antiViaLocL", true)
            // arrLocL here and depLocL at index 4 are the only two names registered with false;
            // every other name gets true.
            descriptor.k("arrLocL", false)
            descriptor.k("backPreselectionL", true)
            descriptor.k("blockedEdgeL", true)
            descriptor.k("depLocL", false)
            descriptor.k("ecoParams", true)
            descriptor.k("frontPreselectionL", true)
            descriptor.k("gisFltrL", true)
            descriptor.k("gisLocL", true)
            descriptor.k("gisPrefLocL", true)
            descriptor.k("jnyFltrL", true)
            descriptor.k("outReconL", true)
            descriptor.k("prefLocL", true)
            descriptor.k("retReconL", true)
            descriptor.k("searchContext", true)
            descriptor.k("trfReq", true)
            descriptor.k("viaLocL", true)
            descriptor.k("allowEquiTypeF", true)
            descriptor.k("bfAndroidEnd", true)
            descriptor.k("bfAndroidStart", true)
            descriptor.k("bfIOSEnd", true)
            descriptor.k("bfIOSStart", true)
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
            // chgTimeProfile sits at index 34, which is why the companion stores
            // HCIChangeTimeProfile's serializer in slot 34.
            descriptor.k("chgTimeProfile", true)
            descriptor.k("ctxScr", true)
            descriptor.k("disableDurOpt", true)
            descriptor.k("economic", true)
            descriptor.k("einfachRaus", true)
            descriptor.k("extChgTime", true)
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
            // pt sits at index 74, matching the HCIPTSearchMode entry in the companion's slot 74.
            descriptor.k("pt", true)
            descriptor.k("retDate", true)
            descriptor.k("retFrwd", true)
            descriptor.k("retPeriod", true)
            descriptor.k("retTime", true)
            descriptor.k("rmvDistributionChannel", true)
            descriptor.k("supplChgTime", true)
            descriptor.k("ushrp", true)
            descriptor.k("withICTAlternatives", true)
            serialDescriptor = descriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Reading through Companion triggers static initialization of the outer class, which
            // runs the companion's init, so the lateinit field is assigned before this read.
            val l = HCIServiceRequest_TripSearch.Companion.childSerializers
            // A new array is made on each call, and all 83 slots are assigned below, so unlike the
            // cached array it holds no nulls.
            val childSers = arrayOfNulls<KSerializer<*>>(83)
            // Only slots 0–4, 6–13, 16, 34 and 74 are copied from the cache; these are exactly the
            // indices the companion assigned, so none of its null slots are read.
            childSers[0] = l[0]
            childSers[1] = l[1]
            childSers[2] = l[2]
            childSers[3] = l[3]
            childSers[4] = l[4]
            // ecoParams (index 5) is not cached; its entry is built here from
            // HCIEcoParamsSerializer through pr.c.
            childSers[5] = pr.c(HCIEcoParams.HCIEcoParamsSerializer)
            childSers[6] = l[6]
            childSers[7] = l[7]
            childSers[8] = l[8]
            childSers[9] = l[9]
            childSers[10] = l[10]
            childSers[11] = l[11]
            childSers[12] = l[12]
            childSers[13] = l[13]
            // searchContext (14) and trfReq (15) are handled the same way, with
            // HCIReconstructionSerializer and HCITariffRequestSerializer.
            childSers[14] = pr.c(HCIReconstruction.HCIReconstructionSerializer)
            childSers[15] = pr.c(HCITariffRequest.HCITariffRequestSerializer)
            childSers[16] = l[16]
            // One uo.a_3 instance is reused for slot 17 and later for 36–38, 41–57 and the other
            // slots given BooleanSerializer.
            val BooleanSerializer = uo.a_3
            childSers[17] = BooleanSerializer
            val StringSerializer = je6.a
            // The four bf fields (18–21) each pass the same je6.a instance through pr.c.
            childSers[18] = pr.c(StringSerializer)
            childSers[19] = pr.c(StringSerializer)
            childSers[20] = pr.c(StringSerializer)
            childSers[21] = pr.c(StringSerializer)
            val IntSerializer = xs2.a
            // Slots 22–33, the c-prefixed fields from cFGZ to cVLMITTEL, all take the same xs2.a
            // instance directly, without pr.c.
            childSers[22] = IntSerializer
            childSers[23] = IntSerializer
            childSers[24] = IntSerializer
            childSers[25] = IntSerializer
            childSers[26] = IntSerializer
            childSers[27] = IntSerializer
            childSers[28] = IntSerializer
            childSers[29] = IntSerializer
            childSers[30] = IntSerializer
            childSers[31] = IntSerializer
            childSers[32] = IntSerializer
            childSers[33] = IntSerializer
            // chgTimeProfile (34) comes from the companion's cache.
            childSers[34] = l[34]
            // ctxScr (35) is a String entry passed through pr.c.
            childSers[35] = pr.c(StringSerializer)
            childSers[36] = BooleanSerializer
            childSers[37] = BooleanSerializer
            childSers[38] = BooleanSerializer
            childSers[39] = IntSerializer
            // freq (40) is the only slot where the Int serializer goes through pr.c; extChgTime
            // (39) just above uses it directly.
            childSers[40] = pr.c(IntSerializer)
            childSers[41] = BooleanSerializer
            childSers[42] = BooleanSerializer
            childSers[43] = BooleanSerializer
            childSers[44] = BooleanSerializer
            childSers[45] = BooleanSerializer
            childSers[46] = BooleanSerializer
            childSers[47] = BooleanSerializer
            childSers[48] = BooleanSerializer
            childSers[49] = BooleanSerializer
            childSers[50] = BooleanSerializer
            childSers[51] = BooleanSerializer
            childSers[52] = BooleanSerializer
            childSers[53] = BooleanSerializer
            childSers[54] = BooleanSerializer
            childSers[55] = BooleanSerializer
            childSers[56] = BooleanSerializer
            childSers[57] = BooleanSerializer
            childSers[58] = IntSerializer
            childSers[59] = IntSerializer
            childSers[60] = IntSerializer
            childSers[61] = IntSerializer
            childSers[62] = IntSerializer
            // outDate (63), like outTime (66), program (73), retDate (75), retTime (78) and
            // rmvDistributionChannel (79), passes the String serializer through pr.c.
            childSers[63] = pr.c(StringSerializer)
            childSers[64] = BooleanSerializer
            childSers[65] = IntSerializer
            childSers[66] = pr.c(StringSerializer)
            childSers[67] = IntSerializer
            childSers[68] = BooleanSerializer
            childSers[69] = BooleanSerializer
            childSers[70] = BooleanSerializer
            childSers[71] = IntSerializer
            childSers[72] = BooleanSerializer
            childSers[73] = pr.c(StringSerializer)
            // pt is read from the companion's slot 74, matching its descriptor index.
            childSers[74] = l[74]
            childSers[75] = pr.c(StringSerializer)
            childSers[76] = BooleanSerializer
            childSers[77] = IntSerializer
            childSers[78] = pr.c(StringSerializer)
            childSers[79] = pr.c(StringSerializer)
            // supplChgTime (80); ushrp (81) and withICTAlternatives (82) fill the last two slots,
            // ending at the descriptor's final index.
            childSers[80] = IntSerializer
            childSers[81] = BooleanSerializer
            childSers[82] = BooleanSerializer
            // As in the companion's init, the runtime check is only against the array class
            // KSerializer[], which arrayOfNulls created, so the cast holds.
            @Suppress("UNCHECKED_CAST")
            return childSers as Array<KSerializer<*>>
        }

    }
}
