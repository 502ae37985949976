/*
 * Turns an HCIHimMatchJourney into kotlinx.serialization structure calls and back. deserialize
 * opens a structure and pulls element indexes until -1. It keeps each decoded value in a local
 * named after its index and records its presence in one of three 32-bit masks. It then closes the
 * structure and passes the masks and values to the class's positional constructor. serialize only
 * opens and closes the structure and leaves field output to write$Self. serializer() hands out the
 * nested singleton object, and the list elements and indexes 74 and 77 take their serializers from
 * childSerializers by index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.core.ProvidedBy
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

// Serializer for HCIHimMatchJourney: it decodes every field by index and writes the object back out.
@ProvidedBy
open class HCIHimMatchJourney {

    /**
     * Holds what every call shares: the childSerializers table and the serializer() entry point.
     * childSerializers is private to the companion, yet the nested serializer object reads it
     * through the qualified name HCIHimMatchJourney.childSerializers.
     */
    companion object {
        /**
         * Indexed by element number, so each position must line up with the descriptor's element
         * order. The entries are typed KSerializer<Any?>, which lets deserialize pass them
         * straight to the decode calls and then cast each result to the matching local's type. An
         * entry of the wrong type surfaces only as a ClassCastException at that cast.
         */
        private val childSerializers: Array<KSerializer<Any?>> = TODO()

        /**
         * Declared in the companion so callers can write HCIHimMatchJourney.serializer(). It
         * returns the nested object directly rather than building anything.
         */
        fun serializer(): KSerializer<HCIHimMatchJourney> {
            // Every caller gets the same object serializer, and with it the same descriptor.
            return HCIHimMatchJourneySerializer
        }
    }

    /**
     * As a Kotlin object it has one instance for the whole program. It keeps no per-call fields:
     * deserialize holds every decoded value, mask and flag in locals, and serialize holds only the
     * writer, so one call's progress never shows up in another's.
     */
    object HCIHimMatchJourneySerializer : GeneratedSerializer<HCIHimMatchJourney> {
        /**
         * Read once into a local by both deserialize and serialize, and that one instance is
         * passed to every begin, element and end call. The element indexes 0 to 81 handled below
         * are positions in this descriptor, so its element list fixes which index means which
         * field.
         */
        override val descriptor: SerialDescriptor = TODO()

        /**
         * Elements may arrive in any order and any subset, because each branch writes only its own
         * local and its own mask bit. Nothing here checks for completeness, so the masks are how
         * the constructor learns which of the 82 elements were actually seen. A new object is
         * built on each call.
         */
        override fun deserialize(decoder: Decoder): HCIHimMatchJourney {
            val desc = descriptor
            // beginStructure hands back the CompositeDecoder that every element read below goes
            // through. The endStructure after the loop is called on this same object with the same
            // descriptor.
            val composite = decoder.beginStructure(desc)
            // Copied to a local once so the list branches index a plain array instead of going
            // back to the companion property for each element.
            val serializers = HCIHimMatchJourney.childSerializers
            // Its Boolean result is discarded, so decoding always runs through the
            // decodeElementIndex loop below, whatever the decoder reports.
            composite.decodeSequentially()
            // Reference-typed locals start at null. After the loop, null can mean the element was
            // absent or that the input held an explicit null, and only the matching mask bit tells
            // which. Each name ends in its element index, which is also its place among the
            // constructor arguments after the three masks.
            var text0: String? = null
            var number78: Int? = null
            var text81: String? = null
            var state77: HCIJourneySubscriptionState? = null
            var status74: HCIJourneyStatus? = null
            var text79: String? = null
            var text80: String? = null
            // These Int? locals, with number78 above, are the integers that may decode to null.
            // They are read by decodeNullableSerializableElement with IntSerializer, while
            // number38 to number40, number44Value and number67 to number70 further down are plain
            // Int values filled by decodeIntElement.
            var number45: Int? = null
            var number47: Int? = null
            var number71: Int? = null
            var number72: Int? = null
            var number73: Int? = null
            var number75: Int? = null
            var number76: Int? = null
            var composition1: HCITrainComposition? = null
            var path2: HCIJourneyPath? = null
            // List locals are typed List<*>? because their serializers come from childSerializers
            // as KSerializer<Any?>. The element type of each list is not checked here, only that
            // the decoded value is a List.
            var list3: List<*>? = null
            var list4: List<*>? = null
            var list5: List<*>? = null
            var composition6: HCITrainComposition? = null
            var stop7: HCIJourneyStop? = null
            var list8: List<*>? = null
            var list9: List<*>? = null
            var stop10: HCIJourneyStop? = null
            var freq11: HCIJourneyFreq? = null
            var freq12: HCIJourneyFreq? = null
            var list13: List<*>? = null
            var list14: List<*>? = null
            var list15: List<*>? = null
            var stop16: HCIJourneyStop? = null
            var stop17: HCIJourneyStop? = null
            var stop18: HCIJourneyStop? = null
            var list19: List<*>? = null
            var list20: List<*>? = null
            var stop21: HCIJourneyStop? = null
            var stop22: HCIJourneyStop? = null
            var list23: List<*>? = null
            var group24: HCIPolylineGroup? = null
            var coord25: HCICoord? = null
            var list26: List<*>? = null
            var list27: List<*>? = null
            var list28: List<*>? = null
            var list29: List<*>? = null
            var list30: List<*>? = null
            var stop31: HCIJourneyStop? = null
            var list32: List<*>? = null
            var list33: List<*>? = null
            var transitStatus34: HCIJourneyTransitStatus? = null
            var list35: List<*>? = null
            // Nullable String locals, all decoded through StringSerializer on the nullable path;
            // text0 above is the one String read with decodeStringElement.
            var text36: String? = null
            var text41: String? = null
            var text42: String? = null
            var text43: String? = null
            var text46: String? = null
            var text48: String? = null
            var text65: String? = null
            var text66: String? = null
            // flag52 is the only Boolean kept nullable; every other flag is a plain Boolean that
            // defaults to false.
            var flag52: Boolean? = null
            // Element i goes to mask (i / 32) at bit 1 shl (i % 32). For example, index 40 sets
            // 0x100 in mask1 (40 - 32 = 8), and index 70 sets 0x40 in mask2 (70 - 64 = 6).
            var mask0 = 0
            // Non-null primitives start at false or 0, so a decoded 0 and an absent element hold
            // the same value. Only the mask bit tells them apart: if index 38 is missing, number38
            // stays 0 and bit 0x40 of mask1 stays clear.
            var flag37 = false
            var number38 = 0
            var number39 = 0
            var number40 = 0
            var number44Value = 0
            // Together with flag37, these non-null flags cover indexes 37, 49 to 51 and 53 to 64,
            // and each is read with decodeBooleanElement.
            var flag49 = false
            var flag50 = false
            var flag51 = false
            var flag53 = false
            var flag54 = false
            var flag55 = false
            var flag56 = false
            var flag57 = false
            var flag58 = false
            var flag59 = false
            var flag60 = false
            var flag61 = false
            var flag62 = false
            var flag63 = false
            var flag64 = false
            // Plain Int fields for indexes 67 to 70, read by decodeIntElement into mask2 bits 3 to
            // 6 (0x8 to 0x40).
            var number67 = 0
            var number68 = 0
            var number69 = 0
            var number70 = 0
            // mask1 covers indexes 32 to 63 and mask2 covers indexes 64 to 81. With every element
            // present, mask0 and mask1 both end as -1, meaning all 32 bits are set.
            var mask1 = 0
            var mask2 = 0
            // Starts non-zero so the loop runs at least once. For an empty structure the first
            // index read is -1, which clears it at once and leaves all three masks at 0.
            var decoding = 1
            // Each decoded index sets its bit in one of three presence masks handed to the constructor.
            while (decoding != 0) {
                // decodeElementIndex yields -1 once no elements remain, which ends the loop. Any
                // index outside 0 to 81 reaches the else branch and throws UnknownFieldException.
                val index = composite.decodeElementIndex(desc)
                // These three defaults are reset on every pass, and other branches read them
                // unchanged. bitC 65536 (1 shl 16) marks index 16 in mask0, bitA 524288 (1 shl 19)
                // marks index 51 in mask1, and bitB 131072 (1 shl 17) marks index 81 in mask2.
                // Changing an initial value moves those fields' presence bits.
                var bitA = 524288
                var bitB = 131072
                var bitC = 65536
                // bitD and bitE start unassigned. Each branch that reads one assigns it first in
                // the same pass, as Kotlin's definite-assignment check demands, so neither carries
                // a value from one pass to the next.
                var bitD: Int
                var bitE: Int
                // Each branch picks the decode method for its element's kind. Non-null primitives
                // use decodeStringElement, decodeBooleanElement or decodeIntElement. Optional
                // values use decodeNullableSerializableElement with a fixed serializer. The lists
                // and indexes 74 and 77 use a childSerializers entry. Most branches end in
                // continue, which skips the statement after the when.
                when (index) {
                    -1 -> {
                        // Only -1 clears decoding. The structure is closed after the loop, before
                        // the object is built.
                        val unit = Unit
                        decoding = 0
                        continue
                    }
                    // Read with decodeStringElement, so when present text0 holds a non-null
                    // String. It stays null only if index 0 never appears, and mask0 bit 1 then
                    // stays clear.
                    0 -> {
                        text0 = composite.decodeStringElement(desc, 0)
                        mask0 = mask0 or 1
                        val unit = Unit
                        continue
                    }
                    1 -> {
                        // Each element decode receives the value read so far for that index. A
                        // repeated index is decoded again with the earlier result as its previous
                        // value, and OR-ing the same bit again leaves the mask unchanged.
                        composition1 = composite.decodeNullableSerializableElement(desc, 1, HCITrainComposition.HCITrainCompositionSerializer, composition1) as HCITrainComposition?
                        val unit = Unit
                        mask0 = mask0 or 2
                        continue
                    }
                    // Nested objects read through a fixed serializer, such as
                    // HCIJourneyPathSerializer here, go on the nullable path. An explicit null is
                    // therefore stored as null with the bit still set.
                    2 -> {
                        path2 = composite.decodeNullableSerializableElement(desc, 2, HCIJourneyPath.HCIJourneyPathSerializer, path2) as HCIJourneyPath?
                        mask0 = mask0 or 4
                        val unit = Unit
                        continue
                    }
                    3 -> {
                        // List elements use the non-nullable decode with serializers[3] from
                        // childSerializers. That array must therefore hold a serializer at every
                        // index read this way: 3-5, 8, 9, 13-15, 19, 20, 23, 26-30, 32, 33, 35, 74
                        // and 77.
                        list3 = composite.decodeSerializableElement(desc, 3, serializers[3], list3) as List<*>?
                        mask0 = mask0 or 8
                        val unit = Unit
                        continue
                    }
                    4 -> {
                        list4 = composite.decodeSerializableElement(desc, 4, serializers[4], list4) as List<*>?
                        mask0 = mask0 or 0x10
                        val unit = Unit
                        continue
                    }
                    5 -> {
                        list5 = composite.decodeSerializableElement(desc, 5, serializers[5], list5) as List<*>?
                        mask0 = mask0 or 0x20
                        val unit = Unit
                        continue
                    }
                    6 -> {
                        // Unlike most branches, this one has no continue. It falls through to the
                        // statement after the when and then loops again, which has the same
                        // effect; the same holds for index 7.
                        composition6 = composite.decodeNullableSerializableElement(desc, 6, HCITrainComposition.HCITrainCompositionSerializer, composition6) as HCITrainComposition?
                        mask0 = mask0 or 0x40
                    }
                    7 -> {
                        stop7 = composite.decodeNullableSerializableElement(desc, 7, HCIJourneyStop.HCIJourneyStopSerializer, stop7) as HCIJourneyStop?
                        mask0 = mask0 or 0x80
                    }
                    // From here the hex constants are 1 shl index directly, since indexes 0 to 31
                    // share mask0 with no offset: 0x100 is 256, which is 1 shl 8, and 0x200 is 1
                    // shl 9.
                    8 -> {
                        list8 = composite.decodeSerializableElement(desc, 8, serializers[8], list8) as List<*>?
                        mask0 = mask0 or 0x100
                        val unit = Unit
                        continue
                    }
                    9 -> {
                        list9 = composite.decodeSerializableElement(desc, 9, serializers[9], list9) as List<*>?
                        mask0 = mask0 or 0x200
                        val unit = Unit
                        continue
                    }
                    // Indexes 7, 10, 16 to 18, 21, 22 and 31 all decode with
                    // HCIJourneyStopSerializer into separate locals. Only the index, and with it
                    // the local and mask bit, tells them apart.
                    10 -> {
                        stop10 = composite.decodeNullableSerializableElement(desc, 10, HCIJourneyStop.HCIJourneyStopSerializer, stop10) as HCIJourneyStop?
                        mask0 = mask0 or 0x400
                        val unit = Unit
                        continue
                    }
                    // Indexes 11 and 12 both use HCIJourneyFreqSerializer, each with its own local
                    // and bit (0x800 and 0x1000), so the two values stay separate even though they
                    // share a type.
                    11 -> {
                        freq11 = composite.decodeNullableSerializableElement(desc, 11, HCIJourneyFreq.HCIJourneyFreqSerializer, freq11) as HCIJourneyFreq?
                        mask0 = mask0 or 0x800
                        val unit = Unit
                        continue
                    }
                    12 -> {
                        freq12 = composite.decodeNullableSerializableElement(desc, 12, HCIJourneyFreq.HCIJourneyFreqSerializer, freq12) as HCIJourneyFreq?
                        mask0 = mask0 or 0x1000
                        val unit = Unit
                        continue
                    }
                    13 -> {
                        list13 = composite.decodeSerializableElement(desc, 13, serializers[13], list13) as List<*>?
                        mask0 = mask0 or 0x2000
                        val unit = Unit
                        continue
                    }
                    14 -> {
                        list14 = composite.decodeSerializableElement(desc, 14, serializers[14], list14) as List<*>?
                        mask0 = mask0 or 0x4000
                        val unit = Unit
                        continue
                    }
                    // bitC is overwritten with 32768, which is 1 shl 15, index 15's own bit. The
                    // reset at the top of each pass restores 65536 before index 16's branch can
                    // read it, so this value never reaches index 16's mask bit.
                    15 -> {
                        list15 = composite.decodeSerializableElement(desc, 15, serializers[15], list15) as List<*>?
                        bitC = 32768
                        mask0 = bitC or mask0
                        val unit = Unit
                        continue
                    }
                    16 -> {
                        stop16 = composite.decodeNullableSerializableElement(desc, 16, HCIJourneyStop.HCIJourneyStopSerializer, stop16) as HCIJourneyStop?
                        mask0 = bitC or mask0
                        val unit = Unit
                        continue
                    }
                    17 -> {
                        stop17 = composite.decodeNullableSerializableElement(desc, 17, HCIJourneyStop.HCIJourneyStopSerializer, stop17) as HCIJourneyStop?
                        mask0 = mask0 or 0x20000
                        val unit = Unit
                        continue
                    }
                    18 -> {
                        stop18 = composite.decodeNullableSerializableElement(desc, 18, HCIJourneyStop.HCIJourneyStopSerializer, stop18) as HCIJourneyStop?
                        val unit = Unit
                        mask0 = mask0 or 0x40000
                        continue
                    }
                    19 -> {
                        list19 = composite.decodeSerializableElement(desc, 19, serializers[19], list19) as List<*>?
                        mask0 = mask0 or 0x80000
                        val unit = Unit
                        continue
                    }
                    20 -> {
                        list20 = composite.decodeSerializableElement(desc, 20, serializers[20], list20) as List<*>?
                        mask0 = mask0 or 0x100000
                        val unit = Unit
                        continue
                    }
                    21 -> {
                        stop21 = composite.decodeNullableSerializableElement(desc, 21, HCIJourneyStop.HCIJourneyStopSerializer, stop21) as HCIJourneyStop?
                        mask0 = mask0 or 0x200000
                        val unit = Unit
                        continue
                    }
                    22 -> {
                        stop22 = composite.decodeNullableSerializableElement(desc, 22, HCIJourneyStop.HCIJourneyStopSerializer, stop22) as HCIJourneyStop?
                        mask0 = mask0 or 0x400000
                        val unit = Unit
                        continue
                    }
                    23 -> {
                        list23 = composite.decodeSerializableElement(desc, 23, serializers[23], list23) as List<*>?
                        mask0 = mask0 or 0x800000
                        val unit = Unit
                        continue
                    }
                    // 0x1000000 is 1 shl 24. Like index 25 below, this object comes from its own
                    // type's serializer object rather than from childSerializers.
                    24 -> {
                        group24 = composite.decodeNullableSerializableElement(desc, 24, HCIPolylineGroup.PolylineGroupSerializer, group24) as HCIPolylineGroup?
                        val unit = Unit
                        mask0 = mask0 or 0x1000000
                        continue
                    }
                    25 -> {
                        coord25 = composite.decodeNullableSerializableElement(desc, 25, HCICoord.Serializer, coord25) as HCICoord?
                        mask0 = mask0 or 0x2000000
                        val unit = Unit
                        continue
                    }
                    26 -> {
                        list26 = composite.decodeSerializableElement(desc, 26, serializers[26], list26) as List<*>?
                        mask0 = mask0 or 0x4000000
                        val unit = Unit
                        continue
                    }
                    // bitE is set to 134217728, which is 1 shl 27, here and to 268435456, which is
                    // 1 shl 28, at index 28. The plain 0x20000000 and 0x40000000 at indexes 29 and
                    // 30 continue the same run.
                    27 -> {
                        list27 = composite.decodeSerializableElement(desc, 27, serializers[27], list27) as List<*>?
                        bitE = 134217728
                        mask0 = mask0 or bitE
                        val unit = Unit
                        continue
                    }
                    28 -> {
                        list28 = composite.decodeSerializableElement(desc, 28, serializers[28], list28) as List<*>?
                        bitE = 268435456
                        mask0 = mask0 or bitE
                        val unit = Unit
                        continue
                    }
                    29 -> {
                        list29 = composite.decodeSerializableElement(desc, 29, serializers[29], list29) as List<*>?
                        mask0 = mask0 or 0x20000000
                        val unit = Unit
                        continue
                    }
                    // An object with all of 0 to 31 present ends with mask0 = -1. If only index 31
                    // is present, mask0 is Int.MIN_VALUE, so a negative mask0 is normal and only
                    // its individual bits carry meaning.
                    30 -> {
                        list30 = composite.decodeSerializableElement(desc, 30, serializers[30], list30) as List<*>?
                        mask0 = mask0 or 0x40000000
                        val unit = Unit
                        continue
                    }
                    31 -> {
                        stop31 = composite.decodeNullableSerializableElement(desc, 31, HCIJourneyStop.HCIJourneyStopSerializer, stop31) as HCIJourneyStop?
                        val unit = Unit
                        // Index 31 takes the sign bit, because 1 shl 31 as an Int is
                        // Int.MIN_VALUE, -2147483648.
                        mask0 = mask0 or Int.MIN_VALUE
                        continue
                    }
                    // First index in mask1. Its bit is 1 shl (32 - 32) = 1, and mask0 is no longer
                    // touched from here on.
                    32 -> {
                        list32 = composite.decodeSerializableElement(desc, 32, serializers[32], list32) as List<*>?
                        mask1 = mask1 or 1
                        val unit = Unit
                        continue
                    }
                    33 -> {
                        list33 = composite.decodeSerializableElement(desc, 33, serializers[33], list33) as List<*>?
                        val unit = Unit
                        mask1 = mask1 or 2
                        continue
                    }
                    // 0x4 is 1 shl 2, from 34 - 32.
                    34 -> {
                        transitStatus34 = composite.decodeNullableSerializableElement(desc, 34, HCIJourneyTransitStatus.HCIJourneyTransitStatusSerializer, transitStatus34) as HCIJourneyTransitStatus?
                        mask1 = mask1 or 4
                        val unit = Unit
                        continue
                    }
                    35 -> {
                        list35 = composite.decodeSerializableElement(desc, 35, serializers[35], list35) as List<*>?
                        mask1 = mask1 or 8
                        val unit = Unit
                        continue
                    }
                    36 -> {
                        text36 = composite.decodeNullableSerializableElement(desc, 36, StringSerializer, text36) as String?
                        mask1 = mask1 or 0x10
                        val unit = Unit
                        continue
                    }
                    // First non-null Boolean: 0x20 is 1 shl 5, from 37 - 32.
                    37 -> {
                        flag37 = composite.decodeBooleanElement(desc, 37)
                        mask1 = mask1 or 0x20
                        val unit = Unit
                        continue
                    }
                    38 -> {
                        number38 = composite.decodeIntElement(desc, 38)
                        mask1 = mask1 or 0x40
                        val unit = Unit
                        continue
                    }
                    39 -> {
                        number39 = composite.decodeIntElement(desc, 39)
                        mask1 = mask1 or 0x80
                        val unit = Unit
                        continue
                    }
                    40 -> {
                        number40 = composite.decodeIntElement(desc, 40)
                        mask1 = mask1 or 0x100
                        val unit = Unit
                        continue
                    }
                    // Null in the input and a missing element both leave text41 null. mask1 bit
                    // 0x200 is set only when the element was present, null or not. Indexes 42, 43,
                    // 46 and 48 behave the same way.
                    41 -> {
                        text41 = composite.decodeNullableSerializableElement(desc, 41, StringSerializer, text41) as String?
                        mask1 = mask1 or 0x200
                        val unit = Unit
                        continue
                    }
                    42 -> {
                        text42 = composite.decodeNullableSerializableElement(desc, 42, StringSerializer, text42) as String?
                        mask1 = mask1 or 0x400
                        val unit = Unit
                        continue
                    }
                    43 -> {
                        text43 = composite.decodeNullableSerializableElement(desc, 43, StringSerializer, text43) as String?
                        mask1 = mask1 or 0x800
                        val unit = Unit
                        continue
                    }
                    // 0x1000 is 1 shl 12, index 44's bit in mask1 (44 - 32 = 12).
                    44 -> {
                        number44Value = composite.decodeIntElement(desc, 44)
                        mask1 = mask1 or 0x1000
                        val unit = Unit
                        continue
                    }
                    // number45 is nullable and read through IntSerializer, unlike number44Value
                    // just above, so it can hold null with its bit 0x2000 set.
                    45 -> {
                        number45 = composite.decodeNullableSerializableElement(desc, 45, IntSerializer, number45) as Int?
                        mask1 = mask1 or 0x2000
                        val unit = Unit
                        continue
                    }
                    46 -> {
                        text46 = composite.decodeNullableSerializableElement(desc, 46, StringSerializer, text46) as String?
                        mask1 = mask1 or 0x4000
                        val unit = Unit
                        continue
                    }
                    47 -> {
                        number47 = composite.decodeNullableSerializableElement(desc, 47, IntSerializer, number47) as Int?
                        mask1 = mask1 or 0x8000
                        val unit = Unit
                        continue
                    }
                    48 -> {
                        text48 = composite.decodeNullableSerializableElement(desc, 48, StringSerializer, text48) as String?
                        mask1 = mask1 or 0x10000
                        val unit = Unit
                        continue
                    }
                    // 131072 is 1 shl 17, matching 49 - 32.
                    49 -> {
                        flag49 = composite.decodeBooleanElement(desc, 49)
                        bitA = 131072
                        mask1 = bitA or mask1
                        val unit = Unit
                        continue
                    }
                    // 0x40000 is 1 shl 18, the bit between index 49's 1 shl 17 and index 51's 1
                    // shl 19.
                    50 -> {
                        flag50 = composite.decodeBooleanElement(desc, 50)
                        mask1 = mask1 or 0x40000
                        val unit = Unit
                        continue
                    }
                    51 -> {
                        flag51 = composite.decodeBooleanElement(desc, 51)
                        // bitA is the default 524288 = 1 shl 19 here, which is bit 51 - 32. The
                        // 131072 assigned at index 49 never carries over, because each pass resets
                        // bitA.
                        mask1 = bitA or mask1
                        val unit = Unit
                        continue
                    }
                    // 0x100000 is 1 shl 20, from 52 - 32. BooleanSerializer on the nullable path
                    // lets an explicit null through, so flag52 can be null with this bit set,
                    // which an absent element does not produce.
                    52 -> {
                        flag52 = composite.decodeNullableSerializableElement(desc, 52, BooleanSerializer, flag52) as Boolean?
                        mask1 = mask1 or 0x100000
                        val unit = Unit
                        continue
                    }
                    53 -> {
                        flag53 = composite.decodeBooleanElement(desc, 53)
                        // bitD steps one bit per index, from 1 shl 21 at index 53 up to 1 shl 31
                        // at index 63.
                        bitD = 2097152
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    54 -> {
                        flag54 = composite.decodeBooleanElement(desc, 54)
                        bitD = 4194304
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    55 -> {
                        flag55 = composite.decodeBooleanElement(desc, 55)
                        bitD = 8388608
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    56 -> {
                        flag56 = composite.decodeBooleanElement(desc, 56)
                        bitD = 16777216
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    57 -> {
                        flag57 = composite.decodeBooleanElement(desc, 57)
                        bitD = 33554432
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    58 -> {
                        flag58 = composite.decodeBooleanElement(desc, 58)
                        bitD = 67108864
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    59 -> {
                        flag59 = composite.decodeBooleanElement(desc, 59)
                        bitD = 134217728
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    60 -> {
                        flag60 = composite.decodeBooleanElement(desc, 60)
                        bitD = 268435456
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    61 -> {
                        flag61 = composite.decodeBooleanElement(desc, 61)
                        bitD = 536870912
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    62 -> {
                        flag62 = composite.decodeBooleanElement(desc, 62)
                        bitD = 1073741824
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    63 -> {
                        flag63 = composite.decodeBooleanElement(desc, 63)
                        // This sign bit of mask1 belongs to index 63, since 63 - 32 = 31.
                        bitD = Int.MIN_VALUE
                        mask1 = mask1 or bitD
                        val unit = Unit
                        continue
                    }
                    64 -> {
                        flag64 = composite.decodeBooleanElement(desc, 64)
                        // Indexes 64 to 81 use mask2, starting again at bit 0.
                        mask2 = mask2 or 1
                        val unit = Unit
                        continue
                    }
                    // Strings 65 and 66 take mask2 bits 1 and 2. As with every nullable String
                    // here, the bit records presence, not that the value is non-null.
                    65 -> {
                        text65 = composite.decodeNullableSerializableElement(desc, 65, StringSerializer, text65) as String?
                        mask2 = mask2 or 2
                        val unit = Unit
                        continue
                    }
                    66 -> {
                        text66 = composite.decodeNullableSerializableElement(desc, 66, StringSerializer, text66) as String?
                        mask2 = mask2 or 4
                        val unit = Unit
                        continue
                    }
                    // 0x8 is 1 shl 3, from 67 - 64. Indexes 68 to 70 continue with 0x10, 0x20 and
                    // 0x40.
                    67 -> {
                        number67 = composite.decodeIntElement(desc, 67)
                        mask2 = mask2 or 8
                        val unit = Unit
                        continue
                    }
                    68 -> {
                        number68 = composite.decodeIntElement(desc, 68)
                        mask2 = mask2 or 0x10
                        val unit = Unit
                        continue
                    }
                    69 -> {
                        number69 = composite.decodeIntElement(desc, 69)
                        mask2 = mask2 or 0x20
                        val unit = Unit
                        continue
                    }
                    70 -> {
                        number70 = composite.decodeIntElement(desc, 70)
                        mask2 = mask2 or 0x40
                        val unit = Unit
                        continue
                    }
                    // 0x80 is 1 shl 7, from 71 - 64. Like the other Int? fields, number71 may end
                    // as null even when this bit is set.
                    71 -> {
                        number71 = composite.decodeNullableSerializableElement(desc, 71, IntSerializer, number71) as Int?
                        mask2 = mask2 or 0x80
                        val unit = Unit
                        continue
                    }
                    72 -> {
                        number72 = composite.decodeNullableSerializableElement(desc, 72, IntSerializer, number72) as Int?
                        mask2 = mask2 or 0x100
                        val unit = Unit
                        continue
                    }
                    73 -> {
                        number73 = composite.decodeNullableSerializableElement(desc, 73, IntSerializer, number73) as Int?
                        mask2 = mask2 or 0x200
                        val unit = Unit
                        continue
                    }
                    // This is the one branch that pairs a childSerializers entry with the nullable
                    // decode. The result is cast to HCIJourneyStatus?, so serializers[74] has to
                    // produce values of that type or the cast throws ClassCastException.
                    74 -> {
                        status74 = composite.decodeNullableSerializableElement(desc, 74, serializers[74], status74) as HCIJourneyStatus?
                        mask2 = mask2 or 0x400
                        val unit = Unit
                        continue
                    }
                    75 -> {
                        number75 = composite.decodeNullableSerializableElement(desc, 75, IntSerializer, number75) as Int?
                        mask2 = mask2 or 0x800
                        val unit = Unit
                        continue
                    }
                    76 -> {
                        number76 = composite.decodeNullableSerializableElement(desc, 76, IntSerializer, number76) as Int?
                        mask2 = mask2 or 0x1000
                        val unit = Unit
                        continue
                    }
                    77 -> {
                        // This uses the non-nullable decode path even though state77 is typed
                        // nullable and starts at null. It stays null only when index 77 never
                        // appears.
                        state77 = composite.decodeSerializableElement(desc, 77, serializers[77], state77) as HCIJourneySubscriptionState?
                        mask2 = mask2 or 0x2000
                        val unit = Unit
                        continue
                    }
                    // 0x4000 is 1 shl 14, from 78 - 64.
                    78 -> {
                        number78 = composite.decodeNullableSerializableElement(desc, 78, IntSerializer, number78) as Int?
                        mask2 = mask2 or 0x4000
                        val unit = Unit
                        continue
                    }
                    // bitB becomes 32768, which is 1 shl 15 (79 - 64), and at index 80 it becomes
                    // 65536, which is 1 shl 16 (80 - 64). Index 81 below takes the untouched
                    // per-pass value.
                    79 -> {
                        text79 = composite.decodeNullableSerializableElement(desc, 79, StringSerializer, text79) as String?
                        bitB = 32768
                        mask2 = mask2 or bitB
                        val unit = Unit
                        continue
                    }
                    80 -> {
                        text80 = composite.decodeNullableSerializableElement(desc, 80, StringSerializer, text80) as String?
                        bitB = 65536
                        mask2 = mask2 or bitB
                        val unit = Unit
                        continue
                    }
                    // Index 81 is the last element, and its bit 1 shl 17 is the highest ever set
                    // in mask2. A fully populated object therefore has mask2 = 0x3FFFF, or 262143.
                    81 -> {
                        text81 = composite.decodeNullableSerializableElement(desc, 81, StringSerializer, text81) as String?
                        mask2 = mask2 or bitB
                        val unit = Unit
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
                val unit = Unit
            }
            // endStructure runs after the loop has consumed every element and before the
            // constructor call, so the decoder is finished before the object is built.
            composite.endStructure(desc)
            // The three masks come first, then every field in element order 0 to 81. The call is
            // positional, so adding or reordering an element means changing the bit layout, the
            // local variables and this argument list together.
            return HCIHimMatchJourney(mask0, mask1, mask2, text0, composition1, path2, list3, list4, list5, composition6, stop7,
                    list8, list9, stop10, freq11, freq12, list13, list14, list15, stop16, stop17, stop18, list19, list20, stop21,
                    stop22, list23, group24, coord25, list26, list27, list28, list29, list30, stop31, list32, list33, transitStatus34,
                    list35, text36, flag37, number38, number39, number40, text41, text42, text43, number44Value, number45, text46, number47, text48,
                    flag49, flag50, flag51, flag52, flag53, flag54, flag55, flag56, flag57, flag58, flag59, flag60, flag61, flag62, flag63,
                    flag64, text65, text66, number67, number68, number69, number70, number71, number72, number73,
                    status74, number75, number76, state77, number78, text79, text80, text81, null)
        }

        /**
         * Only brackets the structure: begin, delegate to write$Self, end. Nothing here consults
         * presence masks or skips fields, so any choice about which fields are written is made
         * inside write$Self.
         */
        override fun serialize(encoder: Encoder, value: HCIHimMatchJourney) {
            val desc = descriptor
            // writer is the CompositeEncoder for this one object. write$Self receives it, not the
            // outer encoder, so all field writes land inside this structure.
            val writer = encoder.beginStructure(desc)
            // write$Self emits the fields between beginStructure and endStructure. The same
            // descriptor is passed to all three calls so the encoder pairs the start and end of
            // the structure.
            HCIHimMatchJourney.`write$Self`(value, writer, desc)
            writer.endStructure(desc)
        }

        /**
         * Part of the GeneratedSerializer contract. EMPTY_SERIALIZER_ARRAY is a single shared val,
         * so each call returns the same empty array rather than allocating a new one.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // HCIHimMatchJourney has no type parameters, so there are no argument serializers to
            // return.
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
