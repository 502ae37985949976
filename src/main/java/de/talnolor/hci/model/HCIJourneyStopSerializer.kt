/*
 * Converts a journey stop between an HCIJourneyStop instance and a structured form of 66 elements,
 * indexed 0 to 65. The init block of Serializer passes the 66 element names to a descriptor in
 * index order, and every other member reads that descriptor. childSerializers lists one serializer
 * per index, in that same order. deserialize loops over indices obtained from the decoder, stores
 * each element in its own local, records it in three bit masks, and passes the masks and values to
 * a constructor; serialize hands element writing to write$Self. The companion builds the
 * serializers for elements 13, 28, 50 and 65, which both childSerializers and deserialize read
 * from its array, and serializer() exposes the Serializer object.
 */
package de.talnolor.hci.model

import app.core.e87
import app.core.ProvidedBy
import app.core.je6
import app.core.ju0
import app.core.mt4
import app.core.o02
import app.core.ot4
import app.core.pr
import app.core.uo
import app.core.vv5
import app.core.wa1
import app.core.xs2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Wire model for one journey stop, carried as 66 elements numbered 0 to 65. The nested Serializer
 * converts between that element list and an instance.
 */
@ProvidedBy
public open class HCIJourneyStop {
    /**
     * As a Kotlin object this has one instance, and its init runs once, on first access. The
     * element names in init, the entries of childSerializers and the when branches in deserialize
     * are all keyed by the same index from 0 to 65, so an element keeps one position across all
     * three.
     */
    public object Serializer : o02<HCIJourneyStop> {
        /**
         * Assigned in init below with the 66 elements; descriptor, deserialize and serialize all
         * read it.
         */
        public val serialDescriptor: mt4

        /**
         * Kotlin completes an object's initialization before any of its members can be used, so
         * each method finds serialDescriptor already filled.
         */
        init {
            // The count 66 is the highest index, 65, plus one, and it must equal the number of
            // names added below.
            val descriptor = mt4("de.talnolor.hci.model.HCIJourneyStop", this, 66)
            // The order of these calls sets each name's index: aPltfR is element 0, aPltfS is
            // element 1, and so on down to type at 65. Inserting a name here shifts every later
            // index.
            descriptor.k("aPltfR", true)
            descriptor.k("aPltfS", true)
            descriptor.k("aTimeFC", true)
            descriptor.k("aTimeFR", true)
            descriptor.k("aTimeFS", true)
            descriptor.k("aTrnCmpSX", true)
            descriptor.k("dPltfR", true)
            descriptor.k("dPltfS", true)
            descriptor.k("dTimeFC", true)
            descriptor.k("dTimeFR", true)
            descriptor.k("dTimeFS", true)
            descriptor.k("dTrnCmpSX", true)
            descriptor.k("matchData", true)
            // msgL is element 13, the one position the companion fills with a ListSerializer of
            // HCIMessage, so it is decoded into listAt13.
            descriptor.k("msgL", true)
            descriptor.k("aCaS", true)
            descriptor.k("aCncl", true)
            descriptor.k("aCnclRtSrcX", true)
            descriptor.k("aDirFlg", true)
            descriptor.k("aDirGeo", true)
            descriptor.k("aDirTxt", true)
            descriptor.k("aHasUncertainDelay", true)
            descriptor.k("aHide", true)
            descriptor.k("aIconRX", true)
            descriptor.k("aLocX", true)
            descriptor.k("aOutR", true)
            descriptor.k("aOutS", true)
            descriptor.k("aPlatfCh", true)
            descriptor.k("aProdX", true)
            // aProgType is element 28, and dProgType further down is element 50. These are the two
            // positions that read HCIJourneyProgType.serializer() from the companion array.
            descriptor.k("aProgType", true)
            descriptor.k("aSecOffsetR", true)
            descriptor.k("aSecOffsetS", true)
            descriptor.k("aTZOffset", true)
            descriptor.k("aTimeR", true)
            descriptor.k("aTimeS", true)
            descriptor.k("aTimeSCh", true)
            // border is element 35. It is the only name between the run of a-prefixed names (14 to
            // 34) and the run of d-prefixed names (36 to 56), and it is read as a plain flag into
            // flagAt35.
            descriptor.k("border", true)
            descriptor.k("dCaS", true)
            descriptor.k("dCncl", true)
            descriptor.k("dCnclRtSrcX", true)
            descriptor.k("dDirFlg", true)
            descriptor.k("dDirGeo", true)
            descriptor.k("dDirTxt", true)
            descriptor.k("dHasUncertainDelay", true)
            descriptor.k("dHide", true)
            descriptor.k("dIconRX", true)
            descriptor.k("dInR", true)
            descriptor.k("dInS", true)
            descriptor.k("dLocX", true)
            descriptor.k("dPlatfCh", true)
            descriptor.k("dProdX", true)
            descriptor.k("dProgType", true)
            descriptor.k("dSecOffsetR", true)
            descriptor.k("dSecOffsetS", true)
            descriptor.k("dTZOffset", true)
            descriptor.k("dTimeR", true)
            descriptor.k("dTimeS", true)
            descriptor.k("dTimeSCh", true)
            // idx, element 57, pairs with nullableIntAt57 rather than a plain Int, so an absent
            // idx leaves the local null, not 0.
            descriptor.k("idx", true)
            descriptor.k("isAdd", true)
            descriptor.k("isImp", true)
            descriptor.k("isLastContImp", true)
            descriptor.k("isTurningPoint", true)
            descriptor.k("locX", true)
            descriptor.k("psCtxArrE", true)
            descriptor.k("psCtxDepL", true)
            // type is element 65, the last index. Its decoded presence is recorded as bit 0x2 of
            // mask2.
            descriptor.k("type", true)
            // Assigned only after all 66 names have been added, so readers never see a partly
            // filled descriptor.
            serialDescriptor = descriptor
        }

        /**
         * Each call allocates a new array. Its entries point to the shared serializer objects, so
         * two calls return different arrays holding the same serializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Entries 13, 28, 50 and 65 come from the companion's array, assigned in its init.
            val serializers = HCIJourneyStop.childSerializers
            // Platform serializers go at positions 0, 1, 6 and 7, time-format serializers at 2 to
            // 4 and 8 to 10, and composition serializers at 5 and 11. All of them are wrapped by
            // pr.c, matching their nullable locals.
            val platformSerializer = HCIPlatform.Serializer
            val timeFormatSerializer = HCITimeFormat.Serializer
            val compositionSerializer = HCITrainComposition.Serializer
            val booleanSerializer = uo.a_3
            // Every plain Int position uses intSerializer, and so does every nullable Int position
            // through pr.c. Either way it is the same xs2.a that deserialize passes to input.n for
            // the nullable ints.
            val intSerializer = xs2.a
            // je6.a is used only wrapped here. All ten string positions (17, 19, 32, 33, 39, 41,
            // 54, 55, 63 and 64) pair with String? locals in deserialize.
            val stringSerializer = je6.a
            // An entry's position in this array is its element index, so there must be exactly 66
            // entries in the same order as the branches in deserialize. Entries wrapped in pr.c
            // pair with elements whose local in deserialize is nullable. Plain booleanSerializer
            // and intSerializer pair with the non-null flag and int locals read through e and s.
            // For example, position 16 is plain and intAt16 is an Int, while position 22 is
            // wrapped and nullableIntAt22 is an Int?.
            return arrayOf<KSerializer<*>>(
                pr.c(platformSerializer),
                pr.c(platformSerializer),
                pr.c(timeFormatSerializer),
                pr.c(timeFormatSerializer),
                pr.c(timeFormatSerializer),
                pr.c(compositionSerializer),
                pr.c(platformSerializer),
                pr.c(platformSerializer),
                pr.c(timeFormatSerializer),
                pr.c(timeFormatSerializer),
                pr.c(timeFormatSerializer),
                pr.c(compositionSerializer),
                pr.c(HCIJourneyStopMatchData.Serializer),
                serializers[13],
                booleanSerializer,
                booleanSerializer,
                intSerializer,
                pr.c(stringSerializer),
                intSerializer,
                pr.c(stringSerializer),
                booleanSerializer,
                booleanSerializer,
                pr.c(intSerializer),
                pr.c(intSerializer),
                pr.c(booleanSerializer),
                booleanSerializer,
                booleanSerializer,
                pr.c(intSerializer),
                pr.c(serializers[28]),
                intSerializer,
                intSerializer,
                pr.c(intSerializer),
                pr.c(stringSerializer),
                pr.c(stringSerializer),
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                intSerializer,
                pr.c(stringSerializer),
                intSerializer,
                pr.c(stringSerializer),
                booleanSerializer,
                booleanSerializer,
                pr.c(intSerializer),
                pr.c(booleanSerializer),
                booleanSerializer,
                pr.c(intSerializer),
                booleanSerializer,
                pr.c(intSerializer),
                pr.c(serializers[50]),
                intSerializer,
                intSerializer,
                pr.c(intSerializer),
                pr.c(stringSerializer),
                pr.c(stringSerializer),
                booleanSerializer,
                pr.c(intSerializer),
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                pr.c(intSerializer),
                pr.c(stringSerializer),
                pr.c(stringSerializer),
                pr.c(serializers[65])
            )
        }

        /**
         * Elements may arrive in any order and any of them may be missing. A missing element keeps
         * its starting value (false, 0 or null), and its mask bit stays clear. The mask is
         * therefore the only record of whether a false, 0 or null was actually decoded.
         */
        override fun deserialize(decoder: ju0): HCIJourneyStop {
            // Read once into a local, so every call below receives the same descriptor instance.
            val desc = serialDescriptor
            // All element reads below go through input, the object returned here, not through
            // decoder itself.
            val input = decoder.b(desc)
            // Only elements 13, 28, 50 and 65 take their serializer from this array. Every other
            // branch names its serializer object directly.
            val serializers = HCIJourneyStop.childSerializers
            // Called once before the loop, and its result is not used.
            input.p()
            // Each decoded element sets its bit in one of three presence masks (elements 0-31, 32-63, 64-65).
            var mask0 = 0
            // The bit is 1 shl (index - 32). For example, element 45 sets 0x2000 here.
            var mask1 = 0
            // Only the two lowest bits are ever used, for element 64 (0x1) and element 65 (0x2).
            var mask2 = 0
            // Each local is named after its element index, and each holds the value passed to the
            // constructor whenever that index never arrives.
            var platformAt0: HCIPlatform? = null
            var platformAt1: HCIPlatform? = null
            var timeFormatAt2: HCITimeFormat? = null
            var timeFormatAt3: HCITimeFormat? = null
            var timeFormatAt4: HCITimeFormat? = null
            var compositionAt5: HCITrainComposition? = null
            var platformAt6: HCIPlatform? = null
            var platformAt7: HCIPlatform? = null
            var timeFormatAt8: HCITimeFormat? = null
            var timeFormatAt9: HCITimeFormat? = null
            var timeFormatAt10: HCITimeFormat? = null
            var compositionAt11: HCITrainComposition? = null
            var matchDataAt12: HCIJourneyStopMatchData? = null
            // Typed List<*>?, the type that branch 13 casts to. Its items are whatever the
            // ListSerializer of HCIMessage in serializers[13] produced.
            var listAt13: List<*>? = null
            var flagAt14 = false
            var flagAt15 = false
            // intAt16 is element 16, so its presence bit is 1 shl 16 = 0x10000 in mask0.
            var intAt16 = 0
            var stringAt17: String? = null
            var intAt18 = 0
            var stringAt19: String? = null
            var flagAt20 = false
            var flagAt21 = false
            var nullableIntAt22: Int? = null
            var nullableIntAt23: Int? = null
            var nullableFlagAt24: Boolean? = null
            var flagAt25 = false
            var flagAt26 = false
            var nullableIntAt27: Int? = null
            // progTypeAt28 and progTypeAt50 share a type but are separate elements, with presence
            // bits 0x10000000 in mask0 and 0x40000 in mask1 (50 - 32 = 18).
            var progTypeAt28: HCIJourneyProgType? = null
            var intAt29 = 0
            var intAt30 = 0
            var nullableIntAt31: Int? = null
            var stringAt32: String? = null
            var stringAt33: String? = null
            var flagAt34 = false
            var flagAt35 = false
            var flagAt36 = false
            var flagAt37 = false
            var intAt38 = 0
            var stringAt39: String? = null
            var intAt40 = 0
            var stringAt41: String? = null
            var flagAt42 = false
            var flagAt43 = false
            var nullableIntAt44: Int? = null
            var nullableFlagAt45: Boolean? = null
            var flagAt46 = false
            var nullableIntAt47: Int? = null
            var flagAt48 = false
            var nullableIntAt49: Int? = null
            var progTypeAt50: HCIJourneyProgType? = null
            var intAt51 = 0
            var intAt52 = 0
            var nullableIntAt53: Int? = null
            var stringAt54: String? = null
            var stringAt55: String? = null
            var flagAt56 = false
            var nullableIntAt57: Int? = null
            var flagAt58 = false
            var flagAt59 = false
            var flagAt60 = false
            var flagAt61 = false
            var nullableIntAt62: Int? = null
            var stringAt63: String? = null
            var stringAt64: String? = null
            var stopTypeAt65: HCIJourneyStopType? = null
            // Only the -1 branch clears it; every other branch leaves it true.
            var readMore = true
            // The loop ends only when the index is -1. An index outside -1..65 throws e87 instead,
            // and then input.c below is never reached.
            while (readMore) {
                // A new index is fetched on every pass, so the order of the branches below says
                // nothing about the order in which elements are handled.
                val index = input.g(desc)
                // Each branch reads one element and sets one bit: bit (index mod 32) in mask
                // number (index / 32). For example, element 40 sets 1 shl 8 = 0x100 in mask1.
                when (index) {
                    -1 -> readMore = false
                    0 -> {
                        // The current value is passed back in. If index 0 appears twice, the
                        // second read receives the first result, the variable is overwritten, and
                        // the bit set the first time simply stays set.
                        platformAt0 = input.n(desc, 0, HCIPlatform.Serializer, platformAt0)
                        // The or keeps every bit set by earlier branches, so the final masks are
                        // the same whatever order the elements arrive in.
                        mask0 = mask0 or 0x1
                    }
                    1 -> {
                        platformAt1 = input.n(desc, 1, HCIPlatform.Serializer, platformAt1)
                        mask0 = mask0 or 0x2
                    }
                    2 -> {
                        timeFormatAt2 = input.n(desc, 2, HCITimeFormat.Serializer, timeFormatAt2)
                        mask0 = mask0 or 0x4
                    }
                    3 -> {
                        timeFormatAt3 = input.n(desc, 3, HCITimeFormat.Serializer, timeFormatAt3)
                        mask0 = mask0 or 0x8
                    }
                    4 -> {
                        timeFormatAt4 = input.n(desc, 4, HCITimeFormat.Serializer, timeFormatAt4)
                        mask0 = mask0 or 0x10
                    }
                    5 -> {
                        compositionAt5 = input.n(desc, 5, HCITrainComposition.Serializer, compositionAt5)
                        mask0 = mask0 or 0x20
                    }
                    6 -> {
                        platformAt6 = input.n(desc, 6, HCIPlatform.Serializer, platformAt6)
                        mask0 = mask0 or 0x40
                    }
                    7 -> {
                        platformAt7 = input.n(desc, 7, HCIPlatform.Serializer, platformAt7)
                        mask0 = mask0 or 0x80
                    }
                    8 -> {
                        // Groups 2 to 4 and 8 to 10 use the same HCITimeFormat serializer and
                        // differ only in index and bit; element 8 sets 0x100.
                        timeFormatAt8 = input.n(desc, 8, HCITimeFormat.Serializer, timeFormatAt8)
                        mask0 = mask0 or 0x100
                    }
                    9 -> {
                        timeFormatAt9 = input.n(desc, 9, HCITimeFormat.Serializer, timeFormatAt9)
                        mask0 = mask0 or 0x200
                    }
                    10 -> {
                        timeFormatAt10 = input.n(desc, 10, HCITimeFormat.Serializer, timeFormatAt10)
                        mask0 = mask0 or 0x400
                    }
                    11 -> {
                        compositionAt11 = input.n(desc, 11, HCITrainComposition.Serializer, compositionAt11)
                        mask0 = mask0 or 0x800
                    }
                    12 -> {
                        // Element 12 is the only HCIJourneyStopMatchData, and its bit 0x1000 is 1
                        // shl 12.
                        matchDataAt12 = input.n(desc, 12, HCIJourneyStopMatchData.Serializer, matchDataAt12)
                        mask0 = mask0 or 0x1000
                    }
                    13 -> {
                        // Unlike the other object elements, element 13 is read through F, and its
                        // child serializer is the unwrapped serializers[13]. Keep this branch and
                        // that array entry in step.
                        listAt13 = input.F(desc, 13, serializers[13], listAt13) as List<*>?
                        mask0 = mask0 or 0x2000
                    }
                    14 -> {
                        // Reads through e and s take no previous value, so a repeated index just
                        // overwrites the flag or int.
                        flagAt14 = input.e(desc, 14)
                        mask0 = mask0 or 0x4000
                    }
                    15 -> {
                        flagAt15 = input.e(desc, 15)
                        mask0 = mask0 or 0x8000
                    }
                    16 -> {
                        // Element 16 is read as a non-null Int with no previous value. The
                        // nullable ints, such as element 22, go through input.n with xs2.a
                        // instead.
                        intAt16 = input.s(desc, 16)
                        mask0 = mask0 or 0x10000
                    }
                    17 -> {
                        // Strings pass je6.a directly to input.n, whereas childSerializers only
                        // ever lists je6.a wrapped in pr.c.
                        stringAt17 = input.n(desc, 17, je6.a, stringAt17)
                        mask0 = mask0 or 0x20000
                    }
                    18 -> {
                        intAt18 = input.s(desc, 18)
                        mask0 = mask0 or 0x40000
                    }
                    19 -> {
                        stringAt19 = input.n(desc, 19, je6.a, stringAt19)
                        mask0 = mask0 or 0x80000
                    }
                    20 -> {
                        flagAt20 = input.e(desc, 20)
                        mask0 = mask0 or 0x100000
                    }
                    21 -> {
                        flagAt21 = input.e(desc, 21)
                        mask0 = mask0 or 0x200000
                    }
                    22 -> {
                        // Uses the same xs2.a as the plain ints at 16 and 18, but passes the
                        // current value, so the local stays Int?. Its bit 0x400000 is 1 shl 22.
                        nullableIntAt22 = input.n(desc, 22, xs2.a, nullableIntAt22)
                        mask0 = mask0 or 0x400000
                    }
                    23 -> {
                        nullableIntAt23 = input.n(desc, 23, xs2.a, nullableIntAt23)
                        mask0 = mask0 or 0x800000
                    }
                    24 -> {
                        // Element 24 is a nullable Boolean read with uo.a_3, the serializer that
                        // childSerializers wraps at position 24. The plain flags at 25 and 26 go
                        // through input.e instead.
                        nullableFlagAt24 = input.n(desc, 24, uo.a_3, nullableFlagAt24)
                        mask0 = mask0 or 0x1000000
                    }
                    25 -> {
                        flagAt25 = input.e(desc, 25)
                        mask0 = mask0 or 0x2000000
                    }
                    26 -> {
                        flagAt26 = input.e(desc, 26)
                        mask0 = mask0 or 0x4000000
                    }
                    27 -> {
                        nullableIntAt27 = input.n(desc, 27, xs2.a, nullableIntAt27)
                        mask0 = mask0 or 0x8000000
                    }
                    28 -> {
                        // The cast is needed because the companion array is typed KSerializer<Any>. If
                        // entry 28 yields any other type, this throws ClassCastException.
                        progTypeAt28 = input.n(desc, 28, serializers[28], progTypeAt28) as HCIJourneyProgType?
                        mask0 = mask0 or 0x10000000
                    }
                    29 -> {
                        intAt29 = input.s(desc, 29)
                        // Element 29 sets 0x20000000. The next two branches set 0x40000000 and
                        // then Int.MIN_VALUE for bit 31.
                        mask0 = mask0 or 0x20000000
                    }
                    30 -> {
                        intAt30 = input.s(desc, 30)
                        mask0 = mask0 or 0x40000000
                    }
                    31 -> {
                        nullableIntAt31 = input.n(desc, 31, xs2.a, nullableIntAt31)
                        // Bit 31 is the sign bit of an Int, and 1 shl 31 equals Int.MIN_VALUE.
                        // After this step mask0 is negative, so read it as bits, never as a count.
                        mask0 = mask0 or Int.MIN_VALUE
                    }
                    32 -> {
                        // Element 32 starts again at bit 0, this time in mask1.
                        stringAt32 = input.n(desc, 32, je6.a, stringAt32)
                        mask1 = mask1 or 0x1
                    }
                    33 -> {
                        stringAt33 = input.n(desc, 33, je6.a, stringAt33)
                        mask1 = mask1 or 0x2
                    }
                    34 -> {
                        flagAt34 = input.e(desc, 34)
                        mask1 = mask1 or 0x4
                    }
                    35 -> {
                        flagAt35 = input.e(desc, 35)
                        mask1 = mask1 or 0x8
                    }
                    36 -> {
                        flagAt36 = input.e(desc, 36)
                        mask1 = mask1 or 0x10
                    }
                    37 -> {
                        flagAt37 = input.e(desc, 37)
                        mask1 = mask1 or 0x20
                    }
                    38 -> {
                        intAt38 = input.s(desc, 38)
                        mask1 = mask1 or 0x40
                    }
                    39 -> {
                        stringAt39 = input.n(desc, 39, je6.a, stringAt39)
                        mask1 = mask1 or 0x80
                    }
                    40 -> {
                        intAt40 = input.s(desc, 40)
                        mask1 = mask1 or 0x100
                    }
                    41 -> {
                        stringAt41 = input.n(desc, 41, je6.a, stringAt41)
                        mask1 = mask1 or 0x200
                    }
                    42 -> {
                        flagAt42 = input.e(desc, 42)
                        mask1 = mask1 or 0x400
                    }
                    43 -> {
                        flagAt43 = input.e(desc, 43)
                        mask1 = mask1 or 0x800
                    }
                    44 -> {
                        nullableIntAt44 = input.n(desc, 44, xs2.a, nullableIntAt44)
                        mask1 = mask1 or 0x1000
                    }
                    45 -> {
                        nullableFlagAt45 = input.n(desc, 45, uo.a_3, nullableFlagAt45)
                        mask1 = mask1 or 0x2000
                    }
                    46 -> {
                        flagAt46 = input.e(desc, 46)
                        mask1 = mask1 or 0x4000
                    }
                    47 -> {
                        nullableIntAt47 = input.n(desc, 47, xs2.a, nullableIntAt47)
                        mask1 = mask1 or 0x8000
                    }
                    48 -> {
                        flagAt48 = input.e(desc, 48)
                        mask1 = mask1 or 0x10000
                    }
                    49 -> {
                        nullableIntAt49 = input.n(desc, 49, xs2.a, nullableIntAt49)
                        mask1 = mask1 or 0x20000
                    }
                    50 -> {
                        // Same cast as element 28. serializers[50] is filled by the companion with
                        // HCIJourneyProgType.serializer(), just like entry 28.
                        progTypeAt50 = input.n(desc, 50, serializers[50], progTypeAt50) as HCIJourneyProgType?
                        mask1 = mask1 or 0x40000
                    }
                    51 -> {
                        intAt51 = input.s(desc, 51)
                        mask1 = mask1 or 0x80000
                    }
                    52 -> {
                        intAt52 = input.s(desc, 52)
                        mask1 = mask1 or 0x100000
                    }
                    53 -> {
                        nullableIntAt53 = input.n(desc, 53, xs2.a, nullableIntAt53)
                        mask1 = mask1 or 0x200000
                    }
                    54 -> {
                        stringAt54 = input.n(desc, 54, je6.a, stringAt54)
                        mask1 = mask1 or 0x400000
                    }
                    55 -> {
                        stringAt55 = input.n(desc, 55, je6.a, stringAt55)
                        mask1 = mask1 or 0x800000
                    }
                    56 -> {
                        flagAt56 = input.e(desc, 56)
                        mask1 = mask1 or 0x1000000
                    }
                    57 -> {
                        nullableIntAt57 = input.n(desc, 57, xs2.a, nullableIntAt57)
                        mask1 = mask1 or 0x2000000
                    }
                    58 -> {
                        flagAt58 = input.e(desc, 58)
                        mask1 = mask1 or 0x4000000
                    }
                    59 -> {
                        flagAt59 = input.e(desc, 59)
                        mask1 = mask1 or 0x8000000
                    }
                    60 -> {
                        flagAt60 = input.e(desc, 60)
                        mask1 = mask1 or 0x10000000
                    }
                    61 -> {
                        flagAt61 = input.e(desc, 61)
                        mask1 = mask1 or 0x20000000
                    }
                    62 -> {
                        nullableIntAt62 = input.n(desc, 62, xs2.a, nullableIntAt62)
                        // 62 - 32 = 30, so this sets 0x40000000 in mask1, the last bit below the
                        // sign bit that element 63 takes.
                        mask1 = mask1 or 0x40000000
                    }
                    63 -> {
                        stringAt63 = input.n(desc, 63, je6.a, stringAt63)
                        // Element 63 takes the sign bit of mask1, for the same reason as element
                        // 31 in mask0.
                        mask1 = mask1 or Int.MIN_VALUE
                    }
                    64 -> {
                        stringAt64 = input.n(desc, 64, je6.a, stringAt64)
                        // Element 64 is bit 0 of the third mask. For example, a stop that carries
                        // only elements 64 and 65 ends with mask2 = 0x3 and with mask0 and mask1
                        // both 0.
                        mask2 = mask2 or 0x1
                    }
                    65 -> {
                        // Casts the value read with serializers[65], the HCIJourneyStopType
                        // serializer from the companion, in the same way as elements 28 and 50.
                        stopTypeAt65 = input.n(desc, 65, serializers[65], stopTypeAt65) as HCIJourneyStopType?
                        mask2 = mask2 or 0x2
                    }
                    else -> throw e87(index)
                }
            }
            // Reached only after index -1. Any exception thrown inside the loop leaves the
            // structure opened by decoder.b without this closing call.
            input.c(desc)
            // The arguments are the three masks, then elements 0 to 65 in index order, then a
            // trailing null. Adding an element means changing childSerializers, the local
            // variables, the when branch with its mask bit, and this call, all at the same
            // position.
            return HCIJourneyStop(
                mask0,
                mask1,
                mask2,
                platformAt0,
                platformAt1,
                timeFormatAt2,
                timeFormatAt3,
                timeFormatAt4,
                compositionAt5,
                platformAt6,
                platformAt7,
                timeFormatAt8,
                timeFormatAt9,
                timeFormatAt10,
                compositionAt11,
                matchDataAt12,
                listAt13,
                flagAt14,
                flagAt15,
                intAt16,
                stringAt17,
                intAt18,
                stringAt19,
                flagAt20,
                flagAt21,
                nullableIntAt22,
                nullableIntAt23,
                nullableFlagAt24,
                flagAt25,
                flagAt26,
                nullableIntAt27,
                progTypeAt28,
                intAt29,
                intAt30,
                nullableIntAt31,
                stringAt32,
                stringAt33,
                flagAt34,
                flagAt35,
                flagAt36,
                flagAt37,
                intAt38,
                stringAt39,
                intAt40,
                stringAt41,
                flagAt42,
                flagAt43,
                nullableIntAt44,
                nullableFlagAt45,
                flagAt46,
                nullableIntAt47,
                flagAt48,
                nullableIntAt49,
                progTypeAt50,
                intAt51,
                intAt52,
                nullableIntAt53,
                stringAt54,
                stringAt55,
                flagAt56,
                nullableIntAt57,
                flagAt58,
                flagAt59,
                flagAt60,
                flagAt61,
                nullableIntAt62,
                stringAt63,
                stringAt64,
                stopTypeAt65,
                null
            )
        }

        /**
         * Returns serialDescriptor.
         */
        override val descriptor: vv5
            get() = serialDescriptor

        /**
         * Element writing is left to write$Self, placed between the same b and c pair that
         * deserialize uses around its reads.
         */
        override fun serialize(encoder: wa1, value: HCIJourneyStop) {
            // This is the same descriptor that deserialize opens and closes with, so both
            // directions bracket their work with the one instance.
            val desc = serialDescriptor
            val output = encoder.b(desc)
            // Passes value, output and desc, in that order, to write$Self on HCIJourneyStop. Which
            // elements are written is decided there, not in this method.
            HCIJourneyStop.`write$Self`(value, output, desc)
            // Reached only if write$Self returns normally. An exception from it leaves output
            // without this closing call.
            output.c(desc)
        }

        /**
         * HCIJourneyStop declares no type parameters, so there are none to supply serializers for.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // Every call returns the same ot4.a.
            return ot4.a
        }
    }

    /**
     * Holds the array that Serializer reads through HCIJourneyStop.childSerializers. Kotlin runs
     * this companion's init before that first read, so Serializer never finds the lateinit
     * unassigned.
     */
    public companion object {
        /**
         * Element serializers indexed like the array from Serializer.childSerializers(). Only
         * indices 13, 28, 50 and 65 are read from it in this file.
         */
        private lateinit var childSerializers: Array<KSerializer<Any>>

        init {
            // Sized 66 to keep the same indexing as the element list. Only four slots are assigned
            // below, and every other slot stays null.
            val serializers = arrayOfNulls<KSerializer<*>>(66)
            // Index 13 gets a ListSerializer over HCIMessage, which matches the List<*>? that
            // deserialize casts element 13 to.
            serializers[13] = ListSerializer(HCIMessage.serializer())
            // Elements 28 and 50 both get HCIJourneyProgType.serializer(), matching their
            // HCIJourneyProgType? locals in deserialize.
            serializers[28] = HCIJourneyProgType.serializer()
            serializers[50] = HCIJourneyProgType.serializer()
            // Index 65 gets the HCIJourneyStopType serializer, which deserialize casts to
            // HCIJourneyStopType?.
            serializers[65] = HCIJourneyStopType.serializer()
            // The cast only retypes the same array object. It is marked unchecked because element
            // types are erased at run time, so nothing checks the entries.
            @Suppress("UNCHECKED_CAST")
            childSerializers = serializers as Array<KSerializer<Any>>
        }

        /**
         * Every call returns the same Serializer object.
         */
        public fun serializer(): KSerializer<HCIJourneyStop> {
            return Serializer
        }
    }
}
