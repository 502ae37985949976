/*
 * Reads and writes HCIServiceRequest_SearchOnTrip through kotlinx.serialization as a structure of
 * 58 named elements. The nested Serializer object holds the descriptor, which lists element names
 * in index order. Its childSerializers() supplies one serializer per index. deserialize walks the
 * input element by element, fills local placeholders, records each index read in two Int bitmasks,
 * and then passes masks and values to the class constructor. serialize hands writing to
 * write$Self. The companion fills a 58-slot array of list and object serializers once, in init,
 * and both childSerializers() and deserialize index into that shared array, so its slot numbers
 * must stay aligned with the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import app.core.ProvidedBy
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import app.core.makeNullable

@ProvidedBy
open class HCIServiceRequest_SearchOnTrip : HCIServiceRequest() {
    /**
     * The object keeps no per-call state, so the single instance returned by the companion's
     * serializer() serves every encode and decode.
     */
    object Serializer : GeneratedSerializer<HCIServiceRequest_SearchOnTrip> {
        /**
         * Element indices follow the order of the addElement calls below, 0 to 57, and the 58
         * passed here must equal that count. childSerializers(), the index branches in deserialize
         * and the constructor argument list all rely on the same order. Adding, removing or moving
         * one element means changing all four together. Every element is marked optional, so any
         * of them may be missing from the input.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip", Serializer, 58).also { ScratchDescriptor ->
            ScratchDescriptor.addElement("antiViaLocL", true)
            // arrLocL (1) and depLocL (2) are lists of HCILocation, as is prefLocL at index 9;
            // each has its own slot in the companion array.
            ScratchDescriptor.addElement("arrLocL", true)
            ScratchDescriptor.addElement("depLocL", true)
            // Index 3, ecoParams, is the first nested object; its serializer is built directly in
            // childSerializers() and passed directly in deserialize, not stored in the companion
            // array.
            ScratchDescriptor.addElement("ecoParams", true)
            // gisFltrL, gisLocL and gisPrefLocL (4 to 6) and jnyFltrL (7) are lists whose
            // serializers sit in companion slots 4 to 7.
            ScratchDescriptor.addElement("gisFltrL", true)
            ScratchDescriptor.addElement("gisLocL", true)
            ScratchDescriptor.addElement("gisPrefLocL", true)
            ScratchDescriptor.addElement("jnyFltrL", true)
            ScratchDescriptor.addElement("locData", true)
            ScratchDescriptor.addElement("prefLocL", true)
            // reconL (10) is a list of HCIReconstruction; sotTransitionPoint (11) and trfReq (12)
            // are nullable objects read with their own Serializer objects.
            ScratchDescriptor.addElement("reconL", true)
            ScratchDescriptor.addElement("sotTransitionPoint", true)
            ScratchDescriptor.addElement("trfReq", true)
            ScratchDescriptor.addElement("viaLocL", true)
            // Indices 14 to 17 are the four bf strings, all nullable and read with
            // StringSerializer.
            ScratchDescriptor.addElement("bfAndroidEnd", true)
            ScratchDescriptor.addElement("bfAndroidStart", true)
            ScratchDescriptor.addElement("bfIOSEnd", true)
            ScratchDescriptor.addElement("bfIOSStart", true)
            // From index 18 on, every element is an Int or a Boolean decoded with a primitive
            // call, except chgTimeProfile (20), jid (39), program (50), pt (51),
            // rmvDistributionChannel (53) and sotMode (55).
            ScratchDescriptor.addElement("cMZE", true)
            ScratchDescriptor.addElement("cTFS", true)
            ScratchDescriptor.addElement("chgTimeProfile", true)
            ScratchDescriptor.addElement("economic", true)
            ScratchDescriptor.addElement("einfachRaus", true)
            ScratchDescriptor.addElement("extChgTime", true)
            ScratchDescriptor.addElement("getAltCoordinates", true)
            ScratchDescriptor.addElement("getAnnotations", true)
            ScratchDescriptor.addElement("getEco", true)
            ScratchDescriptor.addElement("getEcoCmp", true)
            ScratchDescriptor.addElement("getIST", true)
            ScratchDescriptor.addElement("getIV", true)
            ScratchDescriptor.addElement("getJourneyBounds", true)
            ScratchDescriptor.addElement("getLastPass", true)
            // getPT at index 32 is the first element tracked in seenMask1 rather than seenMask0.
            ScratchDescriptor.addElement("getPT", true)
            ScratchDescriptor.addElement("getPasslist", true)
            ScratchDescriptor.addElement("getPolyline", true)
            ScratchDescriptor.addElement("getSimpleTrainComposition", true)
            ScratchDescriptor.addElement("getTariff", true)
            ScratchDescriptor.addElement("getTrainComposition", true)
            ScratchDescriptor.addElement("indoor", true)
            // jid, index 39, is one of the nullable strings and is read with StringSerializer.
            ScratchDescriptor.addElement("jid", true)
            ScratchDescriptor.addElement("liveSearch", true)
            ScratchDescriptor.addElement("maxChg", true)
            ScratchDescriptor.addElement("maxChgTime", true)
            ScratchDescriptor.addElement("minChgTime", true)
            ScratchDescriptor.addElement("numB", true)
            ScratchDescriptor.addElement("numF", true)
            ScratchDescriptor.addElement("outFrwd", true)
            ScratchDescriptor.addElement("period", true)
            ScratchDescriptor.addElement("periodMaxCons", true)
            ScratchDescriptor.addElement("polySplitting", true)
            ScratchDescriptor.addElement("program", true)
            // pt (51) and, further down, sotMode (55) take their serializers from companion slots
            // 51 and 55.
            ScratchDescriptor.addElement("pt", true)
            ScratchDescriptor.addElement("retFrwd", true)
            ScratchDescriptor.addElement("rmvDistributionChannel", true)
            ScratchDescriptor.addElement("sotEnablePeriodSearch", true)
            ScratchDescriptor.addElement("sotMode", true)
            ScratchDescriptor.addElement("supplChgTime", true)
            // A new element added after ushrp would get index 58, which maps to bit 26 of
            // seenMask1, 1 shl 26 = 67108864.
            ScratchDescriptor.addElement("ushrp", true)
        }

        /**
         * PluginGeneratedSerialDescriptor takes each element's descriptor from this array. It must
         * hold exactly 58 entries, each matching how deserialize reads that index; for example,
         * position 18 must be IntSerializer because index 18 is read with decodeIntElement.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // The slots read here are 0-2, 4-7, 9, 10, 13, 20, 51 and 55, exactly the ones init
            // fills; reading any other slot would give null.
            val serializers = HCIServiceRequest_SearchOnTrip.childSerializers
            // Position i in this array serves element i of the descriptor. Entries taken from the
            // companion array (the lists, chgTimeProfile, pt and sotMode) keep their index, and
            // the rest are built here. Only sotMode's shared serializer is wrapped with
            // makeNullable, matching the nullable sotMode field. chgTimeProfile (20) and pt (51)
            // are used as they are.
            return arrayOf<KSerializer<*>>(
                serializers[0],
                serializers[1],
                serializers[2],
                makeNullable(HCIEcoParams.Serializer),
                serializers[4],
                serializers[5],
                serializers[6],
                serializers[7],
                makeNullable(HCILocationData.Serializer),
                serializers[9],
                serializers[10],
                makeNullable(HCISotTransitionPoint.Serializer),
                makeNullable(HCITariffRequest.Serializer),
                serializers[13],
                makeNullable(StringSerializer),
                makeNullable(StringSerializer),
                makeNullable(StringSerializer),
                makeNullable(StringSerializer),
                IntSerializer,
                IntSerializer,
                serializers[20],
                BooleanSerializer,
                BooleanSerializer,
                IntSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                BooleanSerializer,
                makeNullable(StringSerializer),
                BooleanSerializer,
                IntSerializer,
                IntSerializer,
                IntSerializer,
                IntSerializer,
                IntSerializer,
                BooleanSerializer,
                IntSerializer,
                IntSerializer,
                BooleanSerializer,
                makeNullable(StringSerializer),
                serializers[51],
                BooleanSerializer,
                makeNullable(StringSerializer),
                BooleanSerializer,
                makeNullable(serializers[55]),
                IntSerializer,
                BooleanSerializer
            )
        }

        /**
         * Builds an instance from whatever subset of the 58 elements the input holds, recording
         * each one read in seenMask0 or seenMask1.
         */
        override fun deserialize(decoder: Decoder): HCIServiceRequest_SearchOnTrip {
            // One descriptor instance is used for beginStructure, every element call and
            // endStructure, so all indices resolve against the same element list.
            val desc = descriptor
            // Every read below goes through input, and endStructure closes it after the loop.
            val input = decoder.beginStructure(desc)
            // Only slots that init filled are read from this array: the list elements, 20, 51 and
            // 55. The objects ecoParams, locData, sotTransitionPoint and trfReq, and the nullable
            // strings, pass their serializers directly instead.
            val serializers = HCIServiceRequest_SearchOnTrip.childSerializers
            input.decodeSequentially()
            // These are placeholders for absent elements: nullable references start as null, Ints
            // at 0 and Booleans at false. They are what the constructor receives for any element
            // the input leaves out.
            var antiViaLocL: List<*>? = null
            var arrLocL: List<*>? = null
            var depLocL: List<*>? = null
            var ecoParams: HCIEcoParams? = null
            var gisFltrL: List<*>? = null
            var gisLocL: List<*>? = null
            var gisPrefLocL: List<*>? = null
            var jnyFltrL: List<*>? = null
            var locData: HCILocationData? = null
            var prefLocL: List<*>? = null
            var reconL: List<*>? = null
            var sotTransitionPoint: HCISotTransitionPoint? = null
            var trfReq: HCITariffRequest? = null
            var viaLocL: List<*>? = null
            var bfAndroidEnd: String? = null
            var bfAndroidStart: String? = null
            var bfIOSEnd: String? = null
            var bfIOSStart: String? = null
            var cMZE = 0
            var cTFS = 0
            // chgTimeProfile starts as null even though a present value is always read through the
            // non-nullable slot-20 serializer, so input without index 20 hands null to the
            // constructor.
            var chgTimeProfile: HCIChangeTimeProfile? = null
            var economic = false
            var einfachRaus = false
            var extChgTime = 0
            var getAltCoordinates = false
            var getAnnotations = false
            var getEco = false
            var getEcoCmp = false
            var getIST = false
            var getIV = false
            var getJourneyBounds = false
            var getLastPass = false
            var getPT = false
            var getPasslist = false
            var getPolyline = false
            var getSimpleTrainComposition = false
            var getTariff = false
            var getTrainComposition = false
            var indoor = false
            var jid: String? = null
            var liveSearch = false
            var maxChg = 0
            var maxChgTime = 0
            var minChgTime = 0
            var numB = 0
            var numF = 0
            var outFrwd = false
            var period = 0
            var periodMaxCons = 0
            var polySplitting = false
            var program: String? = null
            // pt likewise stays null unless index 51 appears in the input.
            var pt: HCIPTSearchMode? = null
            var retFrwd = false
            var rmvDistributionChannel: String? = null
            var sotEnablePeriodSearch = false
            var sotMode: HCISearchOnTripMode? = null
            var supplChgTime = 0
            var ushrp = false
            // One bit per element read: elements 0-31 in seenMask0, 32-57 in seenMask1
            var seenMask0 = 0
            var seenMask1 = 0
            // The loop ends only through the -1 branch; an unknown index throws out of it, and
            // endStructure is then not reached.
            var decoding = true
            while (decoding) {
                // Elements may come in any order and in any subset. -1 means no more elements, and
                // an index outside 0-57 raises UnknownFieldException instead of being
                // skipped.
                val index = input.decodeElementIndex(desc)
                // Each branch stores its value and ORs in 1 shl index for indices below 32, or 1
                // shl (index - 32) for the rest.
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        // The value read so far is passed back in. If the same element appears
                        // twice, it is decoded again with the earlier result as its previous
                        // value, and the mask bit is simply set again.
                        antiViaLocL = input.decodeSerializableElement(desc, 0, serializers[0], antiViaLocL) as List<*>
                        seenMask0 = seenMask0 or 1
                    }
                    1 -> {
                        arrLocL = input.decodeSerializableElement(desc, 1, serializers[1], arrLocL) as List<*>
                        // Index 1 sets 1 shl 1 = 2. If only arrLocL and depLocL are read,
                        // seenMask0 ends as 2 or 4 = 6.
                        seenMask0 = seenMask0 or 2
                    }
                    2 -> {
                        depLocL = input.decodeSerializableElement(desc, 2, serializers[2], depLocL) as List<*>
                        seenMask0 = seenMask0 or 4
                    }
                    3 -> {
                        // ecoParams uses the nullable decode, so an explicit null in the input
                        // stays null and still sets bit 3, value 8.
                        ecoParams = input.decodeNullableSerializableElement(desc, 3, HCIEcoParams.Serializer, ecoParams)
                        seenMask0 = seenMask0 or 8
                    }
                    4 -> {
                        gisFltrL = input.decodeSerializableElement(desc, 4, serializers[4], gisFltrL) as List<*>
                        seenMask0 = seenMask0 or 16
                    }
                    5 -> {
                        gisLocL = input.decodeSerializableElement(desc, 5, serializers[5], gisLocL) as List<*>
                        seenMask0 = seenMask0 or 32
                    }
                    6 -> {
                        gisPrefLocL = input.decodeSerializableElement(desc, 6, serializers[6], gisPrefLocL) as List<*>
                        seenMask0 = seenMask0 or 64
                    }
                    7 -> {
                        jnyFltrL = input.decodeSerializableElement(desc, 7, serializers[7], jnyFltrL) as List<*>
                        seenMask0 = seenMask0 or 128
                    }
                    8 -> {
                        locData = input.decodeNullableSerializableElement(desc, 8, HCILocationData.Serializer, locData)
                        seenMask0 = seenMask0 or 256
                    }
                    9 -> {
                        prefLocL = input.decodeSerializableElement(desc, 9, serializers[9], prefLocL) as List<*>
                        seenMask0 = seenMask0 or 512
                    }
                    10 -> {
                        reconL = input.decodeSerializableElement(desc, 10, serializers[10], reconL) as List<*>
                        seenMask0 = seenMask0 or 1024
                    }
                    11 -> {
                        // sotTransitionPoint is read the same nullable way as ecoParams; index 11
                        // sets 1 shl 11 = 2048.
                        sotTransitionPoint = input.decodeNullableSerializableElement(desc, 11, HCISotTransitionPoint.Serializer, sotTransitionPoint)
                        seenMask0 = seenMask0 or 2048
                    }
                    12 -> {
                        // trfReq is also nullable; index 12 sets 1 shl 12 = 4096.
                        trfReq = input.decodeNullableSerializableElement(desc, 12, HCITariffRequest.Serializer, trfReq)
                        seenMask0 = seenMask0 or 4096
                    }
                    13 -> {
                        viaLocL = input.decodeSerializableElement(desc, 13, serializers[13], viaLocL) as List<*>
                        seenMask0 = seenMask0 or 8192
                    }
                    14 -> {
                        // The four bf strings are nullable; bfAndroidEnd at index 14 sets 1 shl 14
                        // = 16384.
                        bfAndroidEnd = input.decodeNullableSerializableElement(desc, 14, StringSerializer, bfAndroidEnd)
                        seenMask0 = seenMask0 or 16384
                    }
                    15 -> {
                        bfAndroidStart = input.decodeNullableSerializableElement(desc, 15, StringSerializer, bfAndroidStart)
                        seenMask0 = seenMask0 or 32768
                    }
                    16 -> {
                        bfIOSEnd = input.decodeNullableSerializableElement(desc, 16, StringSerializer, bfIOSEnd)
                        seenMask0 = seenMask0 or 65536
                    }
                    17 -> {
                        bfIOSStart = input.decodeNullableSerializableElement(desc, 17, StringSerializer, bfIOSStart)
                        seenMask0 = seenMask0 or 131072
                    }
                    18 -> {
                        // Primitive elements are read directly with no previous value, so a
                        // repeated key just overwrites the earlier number.
                        cMZE = input.decodeIntElement(desc, 18)
                        seenMask0 = seenMask0 or 262144
                    }
                    19 -> {
                        cTFS = input.decodeIntElement(desc, 19)
                        seenMask0 = seenMask0 or 524288
                    }
                    20 -> {
                        // chgTimeProfile is read through a non-nullable serializer and cast to
                        // HCIChangeTimeProfile. This differs from the other object fields
                        // ecoParams, locData, sotTransitionPoint and trfReq, which are read as
                        // nullable.
                        chgTimeProfile = input.decodeSerializableElement(desc, 20, serializers[20], chgTimeProfile) as HCIChangeTimeProfile
                        // Index 20 sets 1 shl 20 = 1048576 in seenMask0.
                        seenMask0 = seenMask0 or 1048576
                    }
                    21 -> {
                        economic = input.decodeBooleanElement(desc, 21)
                        seenMask0 = seenMask0 or 2097152
                    }
                    22 -> {
                        einfachRaus = input.decodeBooleanElement(desc, 22)
                        seenMask0 = seenMask0 or 4194304
                    }
                    23 -> {
                        extChgTime = input.decodeIntElement(desc, 23)
                        seenMask0 = seenMask0 or 8388608
                    }
                    24 -> {
                        getAltCoordinates = input.decodeBooleanElement(desc, 24)
                        seenMask0 = seenMask0 or 16777216
                    }
                    25 -> {
                        getAnnotations = input.decodeBooleanElement(desc, 25)
                        seenMask0 = seenMask0 or 33554432
                    }
                    26 -> {
                        getEco = input.decodeBooleanElement(desc, 26)
                        seenMask0 = seenMask0 or 67108864
                    }
                    27 -> {
                        getEcoCmp = input.decodeBooleanElement(desc, 27)
                        seenMask0 = seenMask0 or 134217728
                    }
                    28 -> {
                        getIST = input.decodeBooleanElement(desc, 28)
                        seenMask0 = seenMask0 or 268435456
                    }
                    29 -> {
                        getIV = input.decodeBooleanElement(desc, 29)
                        seenMask0 = seenMask0 or 536870912
                    }
                    30 -> {
                        getJourneyBounds = input.decodeBooleanElement(desc, 30)
                        seenMask0 = seenMask0 or 1073741824
                    }
                    31 -> {
                        getLastPass = input.decodeBooleanElement(desc, 31)
                        // Element 31 takes the sign bit, 1 shl 31, which as an Int is
                        // Int.MIN_VALUE. A seenMask0 with every element 0-31 read is therefore -1,
                        // not a positive number.
                        seenMask0 = seenMask0 or Int.MIN_VALUE
                    }
                    32 -> {
                        getPT = input.decodeBooleanElement(desc, 32)
                        // Counting restarts at bit 0 in the second mask. Element 32 is bit 0,
                        // element 41 (maxChg) is 1 shl 9 = 512, and element 57 (ushrp) is 1 shl 25
                        // = 33554432, so bits 26-31 of seenMask1 are never set.
                        seenMask1 = seenMask1 or 1
                    }
                    33 -> {
                        getPasslist = input.decodeBooleanElement(desc, 33)
                        seenMask1 = seenMask1 or 2
                    }
                    34 -> {
                        getPolyline = input.decodeBooleanElement(desc, 34)
                        seenMask1 = seenMask1 or 4
                    }
                    35 -> {
                        getSimpleTrainComposition = input.decodeBooleanElement(desc, 35)
                        seenMask1 = seenMask1 or 8
                    }
                    36 -> {
                        getTariff = input.decodeBooleanElement(desc, 36)
                        seenMask1 = seenMask1 or 16
                    }
                    37 -> {
                        getTrainComposition = input.decodeBooleanElement(desc, 37)
                        seenMask1 = seenMask1 or 32
                    }
                    38 -> {
                        indoor = input.decodeBooleanElement(desc, 38)
                        seenMask1 = seenMask1 or 64
                    }
                    39 -> {
                        // jid at index 39 lands in seenMask1 as bit 39 - 32 = 7, value 128; an
                        // explicit null still sets it.
                        jid = input.decodeNullableSerializableElement(desc, 39, StringSerializer, jid)
                        seenMask1 = seenMask1 or 128
                    }
                    40 -> {
                        liveSearch = input.decodeBooleanElement(desc, 40)
                        seenMask1 = seenMask1 or 256
                    }
                    41 -> {
                        maxChg = input.decodeIntElement(desc, 41)
                        seenMask1 = seenMask1 or 512
                    }
                    42 -> {
                        maxChgTime = input.decodeIntElement(desc, 42)
                        seenMask1 = seenMask1 or 1024
                    }
                    43 -> {
                        minChgTime = input.decodeIntElement(desc, 43)
                        seenMask1 = seenMask1 or 2048
                    }
                    44 -> {
                        numB = input.decodeIntElement(desc, 44)
                        seenMask1 = seenMask1 or 4096
                    }
                    45 -> {
                        numF = input.decodeIntElement(desc, 45)
                        seenMask1 = seenMask1 or 8192
                    }
                    46 -> {
                        outFrwd = input.decodeBooleanElement(desc, 46)
                        seenMask1 = seenMask1 or 16384
                    }
                    47 -> {
                        period = input.decodeIntElement(desc, 47)
                        // period at index 47 is bit 15 of seenMask1, value 32768.
                        seenMask1 = seenMask1 or 32768
                    }
                    48 -> {
                        periodMaxCons = input.decodeIntElement(desc, 48)
                        seenMask1 = seenMask1 or 65536
                    }
                    49 -> {
                        polySplitting = input.decodeBooleanElement(desc, 49)
                        seenMask1 = seenMask1 or 131072
                    }
                    50 -> {
                        program = input.decodeNullableSerializableElement(desc, 50, StringSerializer, program)
                        seenMask1 = seenMask1 or 262144
                    }
                    51 -> {
                        // pt follows the chgTimeProfile pattern: it is read through the
                        // non-nullable slot-51 serializer and cast to HCIPTSearchMode.
                        pt = input.decodeSerializableElement(desc, 51, serializers[51], pt) as HCIPTSearchMode
                        seenMask1 = seenMask1 or 524288
                    }
                    52 -> {
                        retFrwd = input.decodeBooleanElement(desc, 52)
                        seenMask1 = seenMask1 or 1048576
                    }
                    53 -> {
                        rmvDistributionChannel = input.decodeNullableSerializableElement(desc, 53, StringSerializer, rmvDistributionChannel)
                        seenMask1 = seenMask1 or 2097152
                    }
                    54 -> {
                        sotEnablePeriodSearch = input.decodeBooleanElement(desc, 54)
                        seenMask1 = seenMask1 or 4194304
                    }
                    55 -> {
                        // Unlike pt at index 51, sotMode is read as nullable. An explicit null
                        // here leaves sotMode null while still setting its mask bit.
                        sotMode = input.decodeNullableSerializableElement(desc, 55, serializers[55], sotMode) as HCISearchOnTripMode?
                        seenMask1 = seenMask1 or 8388608
                    }
                    56 -> {
                        // supplChgTime at index 56 is bit 24 of seenMask1, value 16777216. That is
                        // the same number index 24 uses in seenMask0, so only the choice of mask
                        // tells the two apart.
                        supplChgTime = input.decodeIntElement(desc, 56)
                        seenMask1 = seenMask1 or 16777216
                    }
                    57 -> {
                        ushrp = input.decodeBooleanElement(desc, 57)
                        seenMask1 = seenMask1 or 33554432
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Reached only once the input reports no more elements with -1.
            input.endStructure(desc)
            // Both masks go first so the constructor receives which of the 58 elements were
            // actually read. A field whose bit is clear still arrives here with its placeholder
            // (null, 0 or false), so only the mask tells an absent field apart from one sent as 0
            // or false.
            return HCIServiceRequest_SearchOnTrip(seenMask0, seenMask1, antiViaLocL, arrLocL, depLocL, ecoParams, gisFltrL, gisLocL, gisPrefLocL, jnyFltrL, locData, prefLocL, reconL, sotTransitionPoint, trfReq, viaLocL, bfAndroidEnd, bfAndroidStart, bfIOSEnd, bfIOSStart, cMZE, cTFS, chgTimeProfile, economic, einfachRaus, extChgTime, getAltCoordinates, getAnnotations, getEco, getEcoCmp, getIST, getIV, getJourneyBounds, getLastPass, getPT, getPasslist, getPolyline, getSimpleTrainComposition, getTariff, getTrainComposition, indoor, jid, liveSearch, maxChg, maxChgTime, minChgTime, numB, numF, outFrwd, period, periodMaxCons, polySplitting, program, pt, retFrwd, rmvDistributionChannel, sotEnablePeriodSearch, sotMode, supplChgTime, ushrp, null)
        }

        /**
         * Writing is handed to write$Self with this same descriptor, so output uses the element
         * indices that deserialize reads.
         */
        override fun serialize(encoder: Encoder, value: HCIServiceRequest_SearchOnTrip) {
            // The descriptor is fetched once, so beginStructure, write$Self and endStructure all
            // see the same instance.
            val desc = descriptor
            // write$Self receives this composite output rather than the raw encoder, and
            // endStructure has to follow it to close the structure.
            val output = encoder.beginStructure(desc)
            HCIServiceRequest_SearchOnTrip.`write$Self`(value, output, desc)
            output.endStructure(desc)
        }

        /**
         * The class has no type parameters, so there is nothing to supply here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    /**
     * The companion holds the shared slot array and the serializer() entry point. Serializer can
     * read the private childSerializers because it is nested in the same class.
     */
    companion object {
        /**
         * Both childSerializers() and deserialize read this array, which init below assigns. Only
         * the list and enum elements have an entry; every other slot stays null.
         */
        private lateinit var childSerializers: Array<KSerializer<Any>>

        /**
         * init runs once, when the companion is first initialized. Serializer's reads of
         * childSerializers go through the companion, so the array is filled before they happen.
         */
        init {
            // There is one slot per descriptor index. Slots not assigned below stay null, for
            // example 3 (ecoParams), 8 (locData), 11, 12 and every primitive and string index; 13
            // of the 58 are filled.
            val serializers = arrayOfNulls<KSerializer<*>>(58)
            serializers[0] = ArrayListSerializer(HCIAntiViaLocation.serializer())
            // arrLocL (1), depLocL (2) and prefLocL (9) each get a separate ArrayListSerializer of
            // HCILocation.
            serializers[1] = ArrayListSerializer(HCILocation.serializer())
            serializers[2] = ArrayListSerializer(HCILocation.serializer())
            serializers[4] = ArrayListSerializer(HCIGisFilter.serializer())
            serializers[5] = ArrayListSerializer(HCIGisLocation.serializer())
            serializers[6] = ArrayListSerializer(HCIGisPreferredLocation.serializer())
            serializers[7] = ArrayListSerializer(HCIJourneyFilter.serializer())
            serializers[9] = ArrayListSerializer(HCILocation.serializer())
            serializers[10] = ArrayListSerializer(HCIReconstruction.serializer())
            serializers[13] = ArrayListSerializer(HCIViaLocation.serializer())
            // Slot 20 holds a plain object serializer for chgTimeProfile, not a list serializer.
            serializers[20] = HCIChangeTimeProfile.serializer()
            serializers[51] = HCIPTSearchMode.serializer()
            // Slot 55 is stored without nullability; makeNullable is applied to it only inside
            // childSerializers().
            serializers[55] = HCISearchOnTripMode.serializer()
            // The unchecked cast changes only the static type; the null slots remain null at run
            // time.
            @Suppress("UNCHECKED_CAST")
            childSerializers = serializers as Array<KSerializer<Any>>
        }

        /**
         * Returns the shared Serializer object, so every call gives the same instance.
         */
        fun serializer(): KSerializer<HCIServiceRequest_SearchOnTrip> {
            return Serializer
        }
    }
}
