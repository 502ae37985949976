/*
 * Converts HCIConnection objects to and from a structure of 58 optional named elements with
 * kotlinx.serialization. The nested serializer object is the core. Its descriptor fixes each
 * element's name and index, childSerializers() gives the serializer for each index, and
 * deserialize() reads elements in whatever order the decoder returns them. deserialize() keeps
 * each value in a local and records its presence in two Int bit masks, then hands masks and values
 * to an HCIConnection constructor. serialize() opens a structure and passes the writing to
 * `write$Self`. Indices must stay aligned across the descriptor, childSerializers() and the
 * branches of deserialize(). The companion's serializer() returns the object. The suppressions let
 * the file compile against the `kotlinx.serialization.internal` declarations it imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY as EmptyTypeParametersSerializers
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.core.ProvidedBy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import app.core.makeNullable

@ProvidedBy
class HCIConnection {
    /**
     * These three fields have the same types that deserialize() decodes at indices 7 (eco), 9
     * (freq) and 15 (reliability).
     */
    private var eco: HCIEco? = null
    private var freq: HCIJourneyFreq? = null
    private var reliability: HCIConnectionReliability? = null

    /**
     * Implements GeneratedSerializer, so format code can ask it for per-element child serializers
     * as well as whole-object encoding and decoding.
     */
    object HCIConnectionSerializer : GeneratedSerializer<HCIConnection> {
        /**
         * The order of the addElement calls assigns the element indices. For example, "eco" is the
         * eighth call, so it gets index 7, which matches branch 7 in deserialize() and bit 0x80 in
         * bitField0. The count of 58 must equal the number of calls. The `true` flag marks every
         * element optional, so input may leave out any of them. Inserting a name anywhere but the
         * end shifts every later index.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIConnection", this, 58).apply {
            addElement("aTrnCmpSX", true)
            addElement("arr", true)
            addElement("conStatus", true)
            addElement("dTrnCmpSX", true)
            addElement("dbReiseplanStorageData", true)
            addElement("dep", true)
            addElement("durFmt", true)
            addElement("eco", true)
            addElement("ecoCmpL", true)
            addElement("freq", true)
            addElement("freqRT", true)
            addElement("msgL", true)
            addElement("ovwTrfRefL", true)
            addElement("parConL", true)
            addElement("recon", true)
            addElement("reliability", true)
            addElement("sDays", true)
            addElement("secL", true)
            addElement("sotCtxt", true)
            addElement("tcocXL", true)
            addElement("trfRes", true)
            addElement("userL", true)
            addElement("viaL", true)
            addElement("badSecRefX", true)
            addElement("calBurned", true)
            addElement("chargeStops", true)
            addElement("chg", true)
            addElement("cid", true)
            addElement("cksum", true)
            addElement("cksumDti", true)
            addElement("cksumSave", true)
            addElement("combinedCount", true)
            addElement("combinedMinDuration", true)
            addElement("conSubscr", true)
            addElement("date", true)
            addElement("dist", true)
            addElement("dur", true)
            addElement("durR", true)
            addElement("durS", true)
            addElement("ecoEntryUrl", true)
            addElement("err", true)
            addElement("hasAlt", true)
            addElement("hasImpRem", true)
            addElement("hasIndividualChangeTimes", true)
            addElement("intvlSubscr", true)
            addElement("isAlt", true)
            addElement("isNotRdbl", true)
            addElement("isPref", true)
            addElement("isSotCon", true)
            addElement("originType", true)
            addElement("periodTwinCid", true)
            addElement("recState", true)
            addElement("resRecommendation", true)
            addElement("resState", true)
            addElement("retrySearch", true)
            addElement("showARSLink", true)
            addElement("sotRating", true)
            addElement("useableTime", true)
        }

        /**
         * Returns one serializer per descriptor index, in the same order. Entries taken as ys[n]
         * reuse the element at that same index of the childSerializers property. Index 13
         * (parConL) wraps this same object in an ArrayListSerializer, so a connection can nest a
         * list of connections to any depth the input has. Plain IntSerializer and
         * BooleanSerializer entries line up with the Int and Boolean elements that deserialize()
         * reads with decodeIntElement and decodeBooleanElement.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Reads the childSerializers property, not this function. Lists, enums and other
            // element types come from this array by index.
            val ys = childSerializers
            // The array must hold exactly 58 entries. Here position 57 is the last IntSerializer,
            // for useableTime.
            return arrayOf(
                    makeNullable(HCITrainComposition.HCITrainCompositionSerializer),
                    makeNullable(HCIJourneyStop.HCIJourneyStopSerializer),
                    makeNullable(HCIConnectionStatus.HCIConnectionStatusSerializer),
                    makeNullable(HCITrainComposition.HCITrainCompositionSerializer),
                    makeNullable(HCIDBReiseplanStorageData.HCIDBReiseplanStorageDataSerializer),
                    makeNullable(HCIJourneyStop.HCIJourneyStopSerializer),
                    makeNullable(HCITimeFormat.HCITimeFormatSerializer),
                    makeNullable(HCIEco.HCIEcoSerializer),
                    ys[8],
                    makeNullable(HCIJourneyFreq.HCIJourneyFreqSerializer),
                    makeNullable(HCIJourneyFreq.HCIJourneyFreqSerializer),
                    ys[11],
                    ys[12],
                    ArrayListSerializer(HCIConnectionSerializer),
                    makeNullable(HCIReconstruction.HCIReconstructionSerializer),
                    makeNullable(HCIConnectionReliability.HCIConnectionReliabilitySerializer),
                    makeNullable(HCIServiceDays.HCIServiceDaysSerializer),
                    ys[17],
                    makeNullable(HCISOTContext.HCISOTContextSerializer),
                    ys[19],
                    makeNullable(HCITariffResult.HCITariffResultSerializer),
                    ys[21],
                    ys[22],
                    makeNullable(IntSerializer),
                    makeNullable(IntSerializer),
                    makeNullable(IntSerializer),
                    makeNullable(IntSerializer),
                    makeNullable(StringSerializer),
                    makeNullable(StringSerializer),
                    makeNullable(StringSerializer),
                    makeNullable(StringSerializer),
                    IntSerializer,
                    makeNullable(StringSerializer),
                    ys[33],
                    makeNullable(StringSerializer),
                    IntSerializer,
                    makeNullable(StringSerializer),
                    makeNullable(StringSerializer),
                    makeNullable(StringSerializer),
                    makeNullable(StringSerializer),
                    ys[40],
                    BooleanSerializer,
                    BooleanSerializer,
                    BooleanSerializer,
                    ys[44],
                    BooleanSerializer,
                    BooleanSerializer,
                    BooleanSerializer,
                    BooleanSerializer,
                    ys[49],
                    makeNullable(StringSerializer),
                    ys[51],
                    ys[52],
                    ys[53],
                    makeNullable(StringSerializer),
                    BooleanSerializer,
                    IntSerializer,
                    IntSerializer
            )
        }

        /**
         * Loops over decodeElementIndex until it returns -1. Each returned index decodes one
         * element into its local and sets that index's bit in bitField0 (indices 0 to 31) or
         * bitField1 (indices 32 to 57). Elements missing from the input keep their initial local
         * value: null for objects and strings, 0 for the Int elements and false for the Boolean
         * elements. After endStructure, both masks and all 58 values go to the constructor in
         * index order.
         */
        override fun deserialize(decoder: Decoder): HCIConnection {
            val desc = descriptor
            // All element reads below go through this composite decoder, `u`, and must finish with
            // endStructure on the same descriptor.
            val u = decoder.beginStructure(desc)
            // The same ys array that childSerializers() uses, so the serializers used to decode
            // indices 8, 11, 12 and so on match the ones reported there.
            val ys = childSerializers
            u.decodeSequentially()
            // The locals from here on are declared in descriptor index order, 0 through 57. Types
            // that can be absent start as null.
            var aTrnCmpSX: HCITrainComposition? = null
            var arr: HCIJourneyStop? = null
            var conStatus: HCIConnectionStatus? = null
            var dTrnCmpSX: HCITrainComposition? = null
            var dbReiseplanStorageData: HCIDBReiseplanStorageData? = null
            var dep: HCIJourneyStop? = null
            var durFmt: HCITimeFormat? = null
            var eco: HCIEco? = null
            var ecoCmpL: List<*>? = null
            var freq: HCIJourneyFreq? = null
            var freqRT: HCIJourneyFreq? = null
            var msgL: List<*>? = null
            var ovwTrfRefL: List<*>? = null
            var parConL: List<HCIConnection>? = null
            var recon: HCIReconstruction? = null
            var reliability: HCIConnectionReliability? = null
            var sDays: HCIServiceDays? = null
            var secL: List<*>? = null
            var sotCtxt: HCISOTContext? = null
            var tcocXL: List<*>? = null
            var trfRes: HCITariffResult? = null
            var userL: List<*>? = null
            var viaL: List<*>? = null
            var badSecRefX: Int? = null
            var calBurned: Int? = null
            var chargeStops: Int? = null
            var chg: Int? = null
            var cid: String? = null
            var cksum: String? = null
            var cksumDti: String? = null
            var cksumSave: String? = null
            // Index 31 is decoded with decodeIntElement into a non-null Int, so when the element
            // is missing the constructor receives 0.
            var combinedCount = 0
            var combinedMinDuration: String? = null
            var conSubscr: HCIConSubscriptionState? = null
            var date: String? = null
            // Like combinedCount, dist and the other Int and Boolean locals start at 0 or false.
            // The bit masks are the only way to tell a missing element from one that decoded as 0
            // or false.
            var dist = 0
            var dur: String? = null
            var durR: String? = null
            var durS: String? = null
            var ecoEntryUrl: String? = null
            var err: HCIConnectionErrorType? = null
            var hasAlt = false
            var hasImpRem = false
            var hasIndividualChangeTimes = false
            var intvlSubscr: HCIIntvlSubscriptionState? = null
            var isAlt = false
            var isNotRdbl = false
            var isPref = false
            var isSotCon = false
            var originType: HCIConnectionOriginType? = null
            var periodTwinCid: String? = null
            var recState: HCIReconstructionState? = null
            var resRecommendation: HCIReservationRecommendation? = null
            var resState: HCIReservationState? = null
            var retrySearch: String? = null
            var showARSLink = false
            var sotRating = 0
            var useableTime = 0
            // One bit per element index that was present in the input (indices 0-31 and 32-57)
            var bitField0 = 0
            // For indices 32 to 57, the bit is 1 shl (index - 32). For example, index 57
            // (useableTime) sets 0x2000000, which is 1 shl 25.
            var bitField1 = 0
            // Set to false only when decodeElementIndex returns -1, meaning the structure has no
            // more elements.
            var more = true
            while (more) {
                // Indices can arrive in any order. Any value other than -1 and 0 to 57 throws
                // UnknownFieldException and stops decoding before endStructure.
                when (val index = u.decodeElementIndex(desc)) {
                    -1 -> more = false
                    0 -> {
                        bitField0 = bitField0 or 0x1
                        // The current local is passed as the previous value. If index 0 shows up
                        // again, this branch runs again, the bit is set again, and the local is
                        // assigned from the new decode.
                        aTrnCmpSX = u.decodeNullableSerializableElement(desc, 0, HCITrainComposition.HCITrainCompositionSerializer, aTrnCmpSX)
                    }
                    1 -> {
                        bitField0 = bitField0 or 0x2
                        arr = u.decodeNullableSerializableElement(desc, 1, HCIJourneyStop.HCIJourneyStopSerializer, arr)
                    }
                    2 -> {
                        bitField0 = bitField0 or 0x4
                        conStatus = u.decodeNullableSerializableElement(desc, 2, HCIConnectionStatus.HCIConnectionStatusSerializer, conStatus)
                    }
                    3 -> {
                        bitField0 = bitField0 or 0x8
                        dTrnCmpSX = u.decodeNullableSerializableElement(desc, 3, HCITrainComposition.HCITrainCompositionSerializer, dTrnCmpSX)
                    }
                    4 -> {
                        bitField0 = bitField0 or 0x10
                        dbReiseplanStorageData = u.decodeNullableSerializableElement(desc, 4, HCIDBReiseplanStorageData.HCIDBReiseplanStorageDataSerializer, dbReiseplanStorageData)
                    }
                    5 -> {
                        bitField0 = bitField0 or 0x20
                        dep = u.decodeNullableSerializableElement(desc, 5, HCIJourneyStop.HCIJourneyStopSerializer, dep)
                    }
                    6 -> {
                        bitField0 = bitField0 or 0x40
                        durFmt = u.decodeNullableSerializableElement(desc, 6, HCITimeFormat.HCITimeFormatSerializer, durFmt)
                    }
                    7 -> {
                        bitField0 = bitField0 or 0x80
                        eco = u.decodeNullableSerializableElement(desc, 7, HCIEco.HCIEcoSerializer, eco)
                    }
                    8 -> {
                        bitField0 = bitField0 or 0x100
                        // Decoding with the ys[8] serializer returns Any?, so the result is cast.
                        // If that serializer produced something other than a List or null, this
                        // cast would throw ClassCastException.
                        ecoCmpL = u.decodeSerializableElement(desc, 8, ys[8], ecoCmpL) as List<*>?
                    }
                    9 -> {
                        bitField0 = bitField0 or 0x200
                        freq = u.decodeNullableSerializableElement(desc, 9, HCIJourneyFreq.HCIJourneyFreqSerializer, freq)
                    }
                    10 -> {
                        bitField0 = bitField0 or 0x400
                        freqRT = u.decodeNullableSerializableElement(desc, 10, HCIJourneyFreq.HCIJourneyFreqSerializer, freqRT)
                    }
                    11 -> {
                        bitField0 = bitField0 or 0x800
                        msgL = u.decodeSerializableElement(desc, 11, ys[11], msgL) as List<*>?
                    }
                    12 -> {
                        bitField0 = bitField0 or 0x1000
                        ovwTrfRefL = u.decodeSerializableElement(desc, 12, ys[12], ovwTrfRefL) as List<*>?
                    }
                    13 -> {
                        bitField0 = bitField0 or 0x2000
                        // A new ArrayListSerializer is created each time this branch runs. Each
                        // list item is decoded by recursing into this same deserialize().
                        parConL = u.decodeSerializableElement(desc, 13, ArrayListSerializer(HCIConnectionSerializer), parConL)
                    }
                    14 -> {
                        bitField0 = bitField0 or 0x4000
                        recon = u.decodeNullableSerializableElement(desc, 14, HCIReconstruction.HCIReconstructionSerializer, recon)
                    }
                    15 -> {
                        bitField0 = bitField0 or 0x8000
                        reliability = u.decodeNullableSerializableElement(desc, 15, HCIConnectionReliability.HCIConnectionReliabilitySerializer, reliability)
                    }
                    16 -> {
                        bitField0 = bitField0 or 0x10000
                        sDays = u.decodeNullableSerializableElement(desc, 16, HCIServiceDays.HCIServiceDaysSerializer, sDays)
                    }
                    17 -> {
                        bitField0 = bitField0 or 0x20000
                        secL = u.decodeSerializableElement(desc, 17, ys[17], secL) as List<*>?
                    }
                    18 -> {
                        bitField0 = bitField0 or 0x40000
                        sotCtxt = u.decodeNullableSerializableElement(desc, 18, HCISOTContext.HCISOTContextSerializer, sotCtxt)
                    }
                    19 -> {
                        bitField0 = bitField0 or 0x80000
                        tcocXL = u.decodeSerializableElement(desc, 19, ys[19], tcocXL) as List<*>?
                    }
                    20 -> {
                        bitField0 = bitField0 or 0x100000
                        trfRes = u.decodeNullableSerializableElement(desc, 20, HCITariffResult.HCITariffResultSerializer, trfRes)
                    }
                    21 -> {
                        bitField0 = bitField0 or 0x200000
                        userL = u.decodeSerializableElement(desc, 21, ys[21], userL) as List<*>?
                    }
                    22 -> {
                        bitField0 = bitField0 or 0x400000
                        viaL = u.decodeSerializableElement(desc, 22, ys[22], viaL) as List<*>?
                    }
                    23 -> {
                        bitField0 = bitField0 or 0x800000
                        badSecRefX = u.decodeNullableSerializableElement(desc, 23, IntSerializer, badSecRefX)
                    }
                    24 -> {
                        bitField0 = bitField0 or 0x1000000
                        calBurned = u.decodeNullableSerializableElement(desc, 24, IntSerializer, calBurned)
                    }
                    25 -> {
                        bitField0 = bitField0 or 0x2000000
                        chargeStops = u.decodeNullableSerializableElement(desc, 25, IntSerializer, chargeStops)
                    }
                    26 -> {
                        bitField0 = bitField0 or 0x4000000
                        chg = u.decodeNullableSerializableElement(desc, 26, IntSerializer, chg)
                    }
                    27 -> {
                        bitField0 = bitField0 or 0x8000000
                        cid = u.decodeNullableSerializableElement(desc, 27, StringSerializer, cid)
                    }
                    28 -> {
                        bitField0 = bitField0 or 0x10000000
                        cksum = u.decodeNullableSerializableElement(desc, 28, StringSerializer, cksum)
                    }
                    29 -> {
                        bitField0 = bitField0 or 0x20000000
                        cksumDti = u.decodeNullableSerializableElement(desc, 29, StringSerializer, cksumDti)
                    }
                    30 -> {
                        bitField0 = bitField0 or 0x40000000
                        cksumSave = u.decodeNullableSerializableElement(desc, 30, StringSerializer, cksumSave)
                    }
                    31 -> {
                        // The bare literal 0x80000000 is too large for an Int, so Kotlin types it
                        // as a Long. toInt() turns it into Int.MIN_VALUE, which is the sign bit,
                        // bit 31, for index 31.
                        bitField0 = bitField0 or 0x80000000.toInt()
                        // Unlike the nullable elements around it, index 31 is read as a primitive
                        // Int, so a null value in the input cannot be stored here.
                        combinedCount = u.decodeIntElement(desc, 31)
                    }
                    32 -> {
                        bitField1 = bitField1 or 0x1
                        combinedMinDuration = u.decodeNullableSerializableElement(desc, 32, StringSerializer, combinedMinDuration)
                    }
                    33 -> {
                        bitField1 = bitField1 or 0x2
                        // The ys[33] serializer returns Any?, so the result is cast to the
                        // nullable subscription-state type. The enum-like elements at 40, 44, 49,
                        // 51, 52 and 53 follow the same pattern.
                        conSubscr = u.decodeSerializableElement(desc, 33, ys[33], conSubscr) as HCIConSubscriptionState?
                    }
                    34 -> {
                        bitField1 = bitField1 or 0x4
                        date = u.decodeNullableSerializableElement(desc, 34, StringSerializer, date)
                    }
                    35 -> {
                        bitField1 = bitField1 or 0x8
                        dist = u.decodeIntElement(desc, 35)
                    }
                    36 -> {
                        bitField1 = bitField1 or 0x10
                        dur = u.decodeNullableSerializableElement(desc, 36, StringSerializer, dur)
                    }
                    37 -> {
                        bitField1 = bitField1 or 0x20
                        durR = u.decodeNullableSerializableElement(desc, 37, StringSerializer, durR)
                    }
                    38 -> {
                        bitField1 = bitField1 or 0x40
                        durS = u.decodeNullableSerializableElement(desc, 38, StringSerializer, durS)
                    }
                    39 -> {
                        bitField1 = bitField1 or 0x80
                        ecoEntryUrl = u.decodeNullableSerializableElement(desc, 39, StringSerializer, ecoEntryUrl)
                    }
                    40 -> {
                        bitField1 = bitField1 or 0x100
                        err = u.decodeSerializableElement(desc, 40, ys[40], err) as HCIConnectionErrorType?
                    }
                    41 -> {
                        bitField1 = bitField1 or 0x200
                        // Boolean elements (41 to 43, 45 to 48 and 55) are read with
                        // decodeBooleanElement and overwrite the false default only when present.
                        hasAlt = u.decodeBooleanElement(desc, 41)
                    }
                    42 -> {
                        bitField1 = bitField1 or 0x400
                        hasImpRem = u.decodeBooleanElement(desc, 42)
                    }
                    43 -> {
                        bitField1 = bitField1 or 0x800
                        hasIndividualChangeTimes = u.decodeBooleanElement(desc, 43)
                    }
                    44 -> {
                        bitField1 = bitField1 or 0x1000
                        intvlSubscr = u.decodeSerializableElement(desc, 44, ys[44], intvlSubscr) as HCIIntvlSubscriptionState?
                    }
                    45 -> {
                        bitField1 = bitField1 or 0x2000
                        isAlt = u.decodeBooleanElement(desc, 45)
                    }
                    46 -> {
                        bitField1 = bitField1 or 0x4000
                        isNotRdbl = u.decodeBooleanElement(desc, 46)
                    }
                    47 -> {
                        bitField1 = bitField1 or 0x8000
                        isPref = u.decodeBooleanElement(desc, 47)
                    }
                    48 -> {
                        bitField1 = bitField1 or 0x10000
                        isSotCon = u.decodeBooleanElement(desc, 48)
                    }
                    49 -> {
                        bitField1 = bitField1 or 0x20000
                        originType = u.decodeSerializableElement(desc, 49, ys[49], originType) as HCIConnectionOriginType?
                    }
                    50 -> {
                        bitField1 = bitField1 or 0x40000
                        periodTwinCid = u.decodeNullableSerializableElement(desc, 50, StringSerializer, periodTwinCid)
                    }
                    51 -> {
                        bitField1 = bitField1 or 0x80000
                        recState = u.decodeSerializableElement(desc, 51, ys[51], recState) as HCIReconstructionState?
                    }
                    52 -> {
                        bitField1 = bitField1 or 0x100000
                        resRecommendation = u.decodeSerializableElement(desc, 52, ys[52], resRecommendation) as HCIReservationRecommendation?
                    }
                    53 -> {
                        bitField1 = bitField1 or 0x200000
                        resState = u.decodeSerializableElement(desc, 53, ys[53], resState) as HCIReservationState?
                    }
                    54 -> {
                        bitField1 = bitField1 or 0x400000
                        retrySearch = u.decodeNullableSerializableElement(desc, 54, StringSerializer, retrySearch)
                    }
                    55 -> {
                        bitField1 = bitField1 or 0x800000
                        showARSLink = u.decodeBooleanElement(desc, 55)
                    }
                    56 -> {
                        bitField1 = bitField1 or 0x1000000
                        sotRating = u.decodeIntElement(desc, 56)
                    }
                    57 -> {
                        bitField1 = bitField1 or 0x2000000
                        // Index 57 is the last valid index. It sets bit 25 of bitField1, and bits
                        // 26 to 31 of that mask are never set.
                        useableTime = u.decodeIntElement(desc, 57)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure opened by beginStructure. It must run after the loop has
            // consumed -1 and before the object is built.
            u.endStructure(desc)
            // Arguments go in this order: the two presence masks, then every decoded local in
            // descriptor index order from aTrnCmpSX to useableTime, then a final null. Reordering
            // the locals here would put values into the wrong parameters.
            return HCIConnection(bitField0, bitField1, aTrnCmpSX, arr, conStatus, dTrnCmpSX, dbReiseplanStorageData, dep, durFmt, eco, ecoCmpL, freq, freqRT, msgL, ovwTrfRefL, parConL, recon, reliability, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL, badSecRefX, calBurned, chargeStops, chg, cid, cksum, cksumDti, cksumSave, combinedCount, combinedMinDuration, conSubscr, date, dist, dur, durR, durS, ecoEntryUrl, err, hasAlt, hasImpRem, hasIndividualChangeTimes, intvlSubscr, isAlt, isNotRdbl, isPref, isSotCon, originType, periodTwinCid, recState, resRecommendation, resState, retrySearch, showARSLink, sotRating, useableTime, null)
        }

        /**
         * Mirrors deserialize(). It opens a structure with the same descriptor and hands the
         * value, the composite encoder and the descriptor to `write$Self`, then closes the
         * structure.
         */
        override fun serialize(encoder: Encoder, value: HCIConnection) {
            val desc = descriptor
            val v = encoder.beginStructure(desc)
            `write$Self`(value, v, desc)
            v.endStructure(desc)
        }

        /**
         * HCIConnection declares no type parameters, so the shared empty array is returned.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptyTypeParametersSerializers.EMPTY
    }

    /**
     * Gives callers the serializer through HCIConnection.serializer(), returning the nested object
     * rather than a new instance.
     */
    companion object {
        fun serializer(): KSerializer<HCIConnection> = HCIConnectionSerializer
    }
}
