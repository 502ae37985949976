/*
 * Defines a request model with 37 settable fields and a hand-written kotlinx.serialization
 * serializer for it, with visibility checks suppressed so that internal kotlinx types such as
 * ArrayListSerializer and PluginGeneratedSerialDescriptor can be used. Encoding runs serialize,
 * then the companion's writeSelf. writeSelf always writes the required element fltrGrpL, and
 * writes every other element only when shouldWriteField returns true or the value differs from its
 * constructor default. Decoding reads elements by index in any order, records which ones appeared
 * in two bit masks, and then builds the object, using the constructor default for each element
 * that was not seen. The descriptor names, the companion's childSerializers table and the index
 * numbers on both paths must all use the same order, 0 through 36.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import app.core.SerializationHelper
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable

@Serializable(with = HCIServiceRequest_HimMatch.HimMatchSerializer::class)
open class HCIServiceRequest_HimMatch @JvmOverloads constructor(
    var fltrGrpL: List<HCIHimMatchFilterGroup>,
    var geoDataL: List<HCIGeoData> = emptyList(),
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    var advanced: Boolean = false,
    var entryExitMode: HCIHimMatchEntryExitMode = HCIHimMatchEntryExitMode.INOUT,
    var impact: HCIHimMatchImpactType = HCIHimMatchImpactType.NONE,
    var lineIdMatchConsiderSublines: Boolean = false,
    var lineList: Boolean = false,
    var lineListMode: HCIHimMatchLineListMode = HCIHimMatchLineListMode.ALL,
    var matchEquivRegionMode: HCIHimMatchMatchEquivalentRegionMode = HCIHimMatchMatchEquivalentRegionMode.CONFIG,
    var matchEquivStopTypes: HCIHimMatchMatchEquivalentStopTypes = HCIHimMatchMatchEquivalentStopTypes.CONFIG,
    var matchEquivStopsMode: HCIHimMatchMatchEquivalentStopsMode = HCIHimMatchMatchEquivalentStopsMode.CONFIG,
    var matchSegments: HCIHimMatchMatchSegmentsType = HCIHimMatchMatchSegmentsType.CONFIG,
    var maxRes: Int = 10000,
    var msgSourceFilter: String? = null,
    var passlist: Boolean = false,
    var retAffOp: Boolean = false,
    var retAffReg: Boolean = false,
    var retAffRoutes: Boolean = false,
    var retAffSt: Boolean = true,
    var retHimJrnResNum: Boolean = false,
    var retHimMsgContent: Boolean = false,
    var retJourneys: Boolean = true,
    var retNonOutputStops: Boolean = false,
    var retOnlyMainMast: Boolean = false,
    var retResNum: Boolean = false,
    var retWarnAll: Boolean = false,
    var serviceBits: Boolean = false,
    var testMode: Int? = null,
    var testModeData: String? = null,
    var trainFromMatch: Boolean = false,
    var trainMatchMode: HCIHimMatchTrainMatchMode = HCIHimMatchTrainMatchMode.INTERVAL,
    var trainNameList: Boolean = false,
    var trainNameMatchFormat: Int = -1,
    var trainNumberMatchType: Int = 1,
    var withKw: Boolean = false,
    var withOds: Boolean = true
) : HCIServiceRequest() {
    // Holds the per-index serializer table and the encoding routine, both shared with
    // HimMatchSerializer.
    companion object {
        /**
         * There is one slot per element index. Slots are non-null only for list and enum elements
         * (indices 0, 1, 2, 4, 5, 8 to 12, and 31). The null slots belong to elements that are
         * encoded directly as Boolean, Int or nullable primitives, so writeSelf and deserialize
         * only apply !! at the non-null indices. The cast to Array<KSerializer<Any?>?> lets
         * encodeSerializableElement take these serializers whatever their value type is.
         */
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<KSerializer<Any?>?> = kotlin.arrayOf<KSerializer<*>?>(
            ArrayListSerializer(HCIHimMatchFilterGroup.serializer()),
            ArrayListSerializer(HCIGeoData.serializer()),
            ArrayListSerializer(HCIJourneyFilter.serializer()),
            null,
            HCIHimMatchEntryExitMode.serializer(),
            HCIHimMatchImpactType.serializer(),
            null,
            null,
            HCIHimMatchLineListMode.serializer(),
            HCIHimMatchMatchEquivalentRegionMode.serializer(),
            HCIHimMatchMatchEquivalentStopTypes.serializer(),
            HCIHimMatchMatchEquivalentStopsMode.serializer(),
            HCIHimMatchMatchSegmentsType.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            HCIHimMatchTrainMatchMode.serializer(),
            null,
            null,
            null,
            null,
            null
        ) as Array<KSerializer<Any?>?>

        /**
         * Writes every element of a HimMatch request into an encoder that is already open.
         * Defaults are skipped unless shouldWriteField(serialDesc) returns true. Indices must
         * match the descriptor's addElement order, and each default compared here must equal the
         * constructor default.
         */
        @JvmStatic
        fun writeSelf(match: HCIServiceRequest_HimMatch, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The base class's writeSelf runs first on the same encoder and descriptor, so
            // whatever it writes comes before element 0.
            HCIServiceRequest.writeSelf(match, output, serialDesc)
            val serializers = childSerializers
            // fltrGrpL has no default and is marked required in the descriptor, so it is written
            // without any condition.
            output.encodeSerializableElement(serialDesc, 0, serializers[0]!!, match.fltrGrpL)
            // The != check uses structural list equality, so any empty list counts as the default
            // and is skipped. For example, geoDataL = listOf() is not written unless
            // shouldWriteField is true, while a list with one item is always written at index 1.
            if (output.shouldWriteField(serialDesc) || match.geoDataL != (emptyList<HCIGeoData>())) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1]!!, match.geoDataL)
            }
            if (output.shouldWriteField(serialDesc) || match.jnyFltrL != (emptyList<HCIJourneyFilter>())) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2]!!, match.jnyFltrL)
            }
            // A Boolean whose default is false is written only when it is true, or when
            // shouldWriteField forces it.
            if (output.shouldWriteField(serialDesc) || match.advanced) {
                output.encodeBooleanElement(serialDesc, 3, match.advanced)
            }
            // Enum elements compare by identity against their default constant and use the enum
            // serializer from slot 4 of the table.
            if (output.shouldWriteField(serialDesc) || match.entryExitMode != HCIHimMatchEntryExitMode.INOUT) {
                output.encodeSerializableElement(serialDesc, 4, serializers[4]!!, match.entryExitMode)
            }
            if (output.shouldWriteField(serialDesc) || match.impact != HCIHimMatchImpactType.NONE) {
                output.encodeSerializableElement(serialDesc, 5, serializers[5]!!, match.impact)
            }
            if (output.shouldWriteField(serialDesc) || match.lineIdMatchConsiderSublines) {
                output.encodeBooleanElement(serialDesc, 6, match.lineIdMatchConsiderSublines)
            }
            if (output.shouldWriteField(serialDesc) || match.lineList) {
                output.encodeBooleanElement(serialDesc, 7, match.lineList)
            }
            if (output.shouldWriteField(serialDesc) || match.lineListMode != HCIHimMatchLineListMode.ALL) {
                output.encodeSerializableElement(serialDesc, 8, serializers[8]!!, match.lineListMode)
            }
            if (output.shouldWriteField(serialDesc) || match.matchEquivRegionMode != HCIHimMatchMatchEquivalentRegionMode.CONFIG) {
                output.encodeSerializableElement(serialDesc, 9, serializers[9]!!, match.matchEquivRegionMode)
            }
            if (output.shouldWriteField(serialDesc) || match.matchEquivStopTypes != HCIHimMatchMatchEquivalentStopTypes.CONFIG) {
                output.encodeSerializableElement(serialDesc, 10, serializers[10]!!, match.matchEquivStopTypes)
            }
            if (output.shouldWriteField(serialDesc) || match.matchEquivStopsMode != HCIHimMatchMatchEquivalentStopsMode.CONFIG) {
                output.encodeSerializableElement(serialDesc, 11, serializers[11]!!, match.matchEquivStopsMode)
            }
            if (output.shouldWriteField(serialDesc) || match.matchSegments != HCIHimMatchMatchSegmentsType.CONFIG) {
                output.encodeSerializableElement(serialDesc, 12, serializers[12]!!, match.matchSegments)
            }
            if (output.shouldWriteField(serialDesc) || match.maxRes != 10000) {
                // Int elements go through writeInt32Field, with the index first and the descriptor
                // last, which is a different argument order from the encodeXxxElement calls. For
                // example, maxRes = 10000 is skipped, while maxRes = 500 is written at index 13.
                output.writeInt32Field(13, match.maxRes, serialDesc)
            }
            if (output.shouldWriteField(serialDesc) || match.msgSourceFilter != null) {
                // Nullable elements default to null, so they are written when non-null. When
                // shouldWriteField forces the write, a null value is written as an explicit null
                // through encodeNullableSerializableElement.
                output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer, match.msgSourceFilter)
            }
            if (output.shouldWriteField(serialDesc) || match.passlist) {
                output.encodeBooleanElement(serialDesc, 15, match.passlist)
            }
            if (output.shouldWriteField(serialDesc) || match.retAffOp) {
                output.encodeBooleanElement(serialDesc, 16, match.retAffOp)
            }
            if (output.shouldWriteField(serialDesc) || match.retAffReg) {
                output.encodeBooleanElement(serialDesc, 17, match.retAffReg)
            }
            if (output.shouldWriteField(serialDesc) || match.retAffRoutes) {
                output.encodeBooleanElement(serialDesc, 18, match.retAffRoutes)
            }
            // retAffSt defaults to true, so the test is negated and the element is written only
            // when it is false. retJourneys at 22 and withOds at 36 follow the same rule.
            if (output.shouldWriteField(serialDesc) || !match.retAffSt) {
                output.encodeBooleanElement(serialDesc, 19, match.retAffSt)
            }
            if (output.shouldWriteField(serialDesc) || match.retHimJrnResNum) {
                output.encodeBooleanElement(serialDesc, 20, match.retHimJrnResNum)
            }
            if (output.shouldWriteField(serialDesc) || match.retHimMsgContent) {
                output.encodeBooleanElement(serialDesc, 21, match.retHimMsgContent)
            }
            // Negated like retAffSt: retJourneys is written only when false, because its default
            // is true.
            if (output.shouldWriteField(serialDesc) || !match.retJourneys) {
                output.encodeBooleanElement(serialDesc, 22, match.retJourneys)
            }
            if (output.shouldWriteField(serialDesc) || match.retNonOutputStops) {
                output.encodeBooleanElement(serialDesc, 23, match.retNonOutputStops)
            }
            if (output.shouldWriteField(serialDesc) || match.retOnlyMainMast) {
                output.encodeBooleanElement(serialDesc, 24, match.retOnlyMainMast)
            }
            if (output.shouldWriteField(serialDesc) || match.retResNum) {
                output.encodeBooleanElement(serialDesc, 25, match.retResNum)
            }
            if (output.shouldWriteField(serialDesc) || match.retWarnAll) {
                output.encodeBooleanElement(serialDesc, 26, match.retWarnAll)
            }
            if (output.shouldWriteField(serialDesc) || match.serviceBits) {
                output.encodeBooleanElement(serialDesc, 27, match.serviceBits)
            }
            // testMode is a nullable Int encoded with IntSerializer directly, because slot 28 of
            // the table is null.
            if (output.shouldWriteField(serialDesc) || match.testMode != null) {
                output.encodeNullableSerializableElement(serialDesc, 28, IntSerializer, match.testMode)
            }
            if (output.shouldWriteField(serialDesc) || match.testModeData != null) {
                output.encodeNullableSerializableElement(serialDesc, 29, StringSerializer, match.testModeData)
            }
            if (output.shouldWriteField(serialDesc) || match.trainFromMatch) {
                output.encodeBooleanElement(serialDesc, 30, match.trainFromMatch)
            }
            // trainMatchMode is the only enum after index 12 and uses slot 31 of the table.
            if (output.shouldWriteField(serialDesc) || match.trainMatchMode != HCIHimMatchTrainMatchMode.INTERVAL) {
                output.encodeSerializableElement(serialDesc, 31, serializers[31]!!, match.trainMatchMode)
            }
            if (output.shouldWriteField(serialDesc) || match.trainNameList) {
                output.encodeBooleanElement(serialDesc, 32, match.trainNameList)
            }
            // The default here is -1, so any other value, including 0, is written at index 33.
            if (output.shouldWriteField(serialDesc) || match.trainNameMatchFormat != -1) {
                output.writeInt32Field(33, match.trainNameMatchFormat, serialDesc)
            }
            // The default here is 1, so for example 0 or 2 is written at index 34.
            if (output.shouldWriteField(serialDesc) || match.trainNumberMatchType != 1) {
                output.writeInt32Field(34, match.trainNumberMatchType, serialDesc)
            }
            if (output.shouldWriteField(serialDesc) || match.withKw) {
                output.encodeBooleanElement(serialDesc, 35, match.withKw)
            }
            // withOds defaults to true, so it is written only when false.
            if (output.shouldWriteField(serialDesc) || !match.withOds) {
                output.encodeBooleanElement(serialDesc, 36, match.withOds)
            }
        }

    }

    // The serializer named in the class's @Serializable(with = ...) annotation. Because it
    // implements GeneratedSerializer, it exposes childSerializers and typeParametersSerializers as
    // well as the descriptor.
    object HimMatchSerializer: GeneratedSerializer<HCIServiceRequest_HimMatch> {
        /**
         * The descriptor has 37 elements under the class's fully qualified serial name. The order
         * of the addElement calls gives each element its index. The second argument marks an
         * element optional, and only fltrGrpL is passed false, which matches the required-field
         * check in deserialize.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_HimMatch", this, 37).also { pluginClassDesc ->
                pluginClassDesc.addElement("fltrGrpL", false)
                pluginClassDesc.addElement("geoDataL", true)
                pluginClassDesc.addElement("jnyFltrL", true)
                pluginClassDesc.addElement("advanced", true)
                pluginClassDesc.addElement("entryExitMode", true)
                pluginClassDesc.addElement("impact", true)
                pluginClassDesc.addElement("lineIdMatchConsiderSublines", true)
                pluginClassDesc.addElement("lineList", true)
                pluginClassDesc.addElement("lineListMode", true)
                pluginClassDesc.addElement("matchEquivRegionMode", true)
                pluginClassDesc.addElement("matchEquivStopTypes", true)
                pluginClassDesc.addElement("matchEquivStopsMode", true)
                pluginClassDesc.addElement("matchSegments", true)
                pluginClassDesc.addElement("maxRes", true)
                pluginClassDesc.addElement("msgSourceFilter", true)
                pluginClassDesc.addElement("passlist", true)
                pluginClassDesc.addElement("retAffOp", true)
                pluginClassDesc.addElement("retAffReg", true)
                pluginClassDesc.addElement("retAffRoutes", true)
                pluginClassDesc.addElement("retAffSt", true)
                pluginClassDesc.addElement("retHimJrnResNum", true)
                pluginClassDesc.addElement("retHimMsgContent", true)
                pluginClassDesc.addElement("retJourneys", true)
                pluginClassDesc.addElement("retNonOutputStops", true)
                pluginClassDesc.addElement("retOnlyMainMast", true)
                pluginClassDesc.addElement("retResNum", true)
                pluginClassDesc.addElement("retWarnAll", true)
                pluginClassDesc.addElement("serviceBits", true)
                pluginClassDesc.addElement("testMode", true)
                pluginClassDesc.addElement("testModeData", true)
                pluginClassDesc.addElement("trainFromMatch", true)
                pluginClassDesc.addElement("trainMatchMode", true)
                pluginClassDesc.addElement("trainNameList", true)
                pluginClassDesc.addElement("trainNameMatchFormat", true)
                pluginClassDesc.addElement("trainNumberMatchType", true)
                pluginClassDesc.addElement("withKw", true)
                pluginClassDesc.addElement("withOds", true)
            }

        /**
         * Returns a fully non-null array by filling the null slots of the companion table. Boolean
         * elements get BooleanSerializer. maxRes, trainNameMatchFormat and trainNumberMatchType
         * get IntSerializer. msgSourceFilter, testMode and testModeData get nullable variants. The
         * !! on the remaining slots depends on those slots being non-null in the companion table.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = HCIServiceRequest_HimMatch.Companion.childSerializers
            return arrayOf(
                serializers[0]!!,
                serializers[1]!!,
                serializers[2]!!,
                BooleanSerializer,
                serializers[4]!!,
                serializers[5]!!,
                BooleanSerializer,
                BooleanSerializer,
                serializers[8]!!,
                serializers[9]!!,
                serializers[10]!!,
                serializers[11]!!,
                serializers[12]!!,
                IntSerializer,
                StringSerializer.nullable,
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
                IntSerializer.nullable,
                StringSerializer.nullable,
                BooleanSerializer,
                serializers[31]!!,
                BooleanSerializer,
                IntSerializer,
                IntSerializer,
                BooleanSerializer,
                BooleanSerializer
            )
        }

        /**
         * The class has no type parameters, so there are no type parameter serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

        /**
         * Reads elements in whatever order the decoder reports them and marks each one in a bit
         * mask. After the loop, it checks that fltrGrpL was present and builds the instance, using
         * each decoded value or the constructor default for anything absent.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HCIServiceRequest_HimMatch {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            val serializers = HCIServiceRequest_HimMatch.Companion.childSerializers
            composite.decodeSequentially()
            // These locals start as placeholders (null, false or 0), not as the real defaults.
            // Absent elements are filled in from the bit masks when the constructor is called, so
            // the placeholders are never passed on.
            var trainMatchMode: HCIHimMatchTrainMatchMode? = null
            var matchEquivRegionMode: HCIHimMatchMatchEquivalentRegionMode? = null
            var matchEquivStopTypes: HCIHimMatchMatchEquivalentStopTypes? = null
            var lineListMode: HCIHimMatchLineListMode? = null
            var msgSourceFilter: String? = null
            var testMode: Int? = null
            var testModeData: String? = null
            var matchSegments: HCIHimMatchMatchSegmentsType? = null
            var entryExitMode: HCIHimMatchEntryExitMode? = null
            var impact: HCIHimMatchImpactType? = null
            var matchEquivStopsMode: HCIHimMatchMatchEquivalentStopsMode? = null
            var fltrGrpL: List<HCIHimMatchFilterGroup>? = null
            var geoDataL: List<HCIGeoData>? = null
            var jnyFltrL: List<HCIJourneyFilter>? = null
            var lineList: Boolean = false
            var lineIdMatchConsiderSublines: Boolean = false
            var advanced: Boolean = false
            // If maxRes never arrives, this 0 is ignored and the constructor receives 10000
            // instead.
            var maxRes: Int = 0
            var passlist: Boolean = false
            var retAffOp: Boolean = false
            var retAffReg: Boolean = false
            var retAffRoutes: Boolean = false
            var retAffSt: Boolean = false
            var retHimJrnResNum: Boolean = false
            var retHimMsgContent: Boolean = false
            var retJourneys: Boolean = false
            var retNonOutputStops: Boolean = false
            var retOnlyMainMast: Boolean = false
            var retResNum: Boolean = false
            var retWarnAll: Boolean = false
            var serviceBits: Boolean = false
            var trainFromMatch: Boolean = false
            var trainNameList: Boolean = false
            var trainNameMatchFormat: Int = 0
            var trainNumberMatchType: Int = 0
            var withKw: Boolean = false
            var withOds: Boolean = false
            var reading = true
            // Bit i of seen1 records element index i for indices 0 to 31. seen2 covers indices 32
            // to 36, using bit index minus 32.
            var seen1 = 0
            var seen2 = 0
            while (reading) {
                // decodeElementIndex returns the next element index. The value -1 marks the end of
                // the structure and stops the loop.
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> {
                        reading = false
                    }
                    0 -> {
                        // Bit 0 marks the required element. The check after the loop rejects input
                        // where it stays unset.
                        seen1 = seen1 or 1
                        // The value decoded so far is passed as the previous value, so if the
                        // element appears more than once, the later read receives the earlier
                        // list.
                        fltrGrpL = composite.decodeSerializableElement(desc, 0, serializers[0]!!, fltrGrpL) as List<HCIHimMatchFilterGroup>?
                    }
                    1 -> {
                        seen1 = seen1 or 2
                        geoDataL = composite.decodeSerializableElement(desc, 1, serializers[1]!!, geoDataL) as List<HCIGeoData>?
                    }
                    2 -> {
                        seen1 = seen1 or 4
                        jnyFltrL = composite.decodeSerializableElement(desc, 2, serializers[2]!!, jnyFltrL) as List<HCIJourneyFilter>?
                    }
                    3 -> {
                        seen1 = seen1 or 8
                        advanced = composite.decodeBooleanElement(desc, 3)
                    }
                    4 -> {
                        seen1 = seen1 or 16
                        entryExitMode = composite.decodeSerializableElement(desc, 4, serializers[4]!!, entryExitMode) as HCIHimMatchEntryExitMode?
                    }
                    5 -> {
                        seen1 = seen1 or 32
                        impact = composite.decodeSerializableElement(desc, 5, serializers[5]!!, impact) as HCIHimMatchImpactType?
                    }
                    6 -> {
                        seen1 = seen1 or 64
                        lineIdMatchConsiderSublines = composite.decodeBooleanElement(desc, 6)
                    }
                    7 -> {
                        seen1 = seen1 or 128
                        lineList = composite.decodeBooleanElement(desc, 7)
                    }
                    8 -> {
                        seen1 = seen1 or 256
                        lineListMode = composite.decodeSerializableElement(desc, 8, serializers[8]!!, lineListMode) as HCIHimMatchLineListMode?
                    }
                    9 -> {
                        seen1 = seen1 or 512
                        matchEquivRegionMode = composite.decodeSerializableElement(desc, 9, serializers[9]!!, matchEquivRegionMode) as HCIHimMatchMatchEquivalentRegionMode?
                    }
                    10 -> {
                        seen1 = seen1 or 1024
                        matchEquivStopTypes = composite.decodeSerializableElement(desc, 10, serializers[10]!!, matchEquivStopTypes) as HCIHimMatchMatchEquivalentStopTypes?
                    }
                    11 -> {
                        seen1 = seen1 or 2048
                        matchEquivStopsMode = composite.decodeSerializableElement(desc, 11, serializers[11]!!, matchEquivStopsMode) as HCIHimMatchMatchEquivalentStopsMode?
                    }
                    12 -> {
                        seen1 = seen1 or 4096
                        matchSegments = composite.decodeSerializableElement(desc, 12, serializers[12]!!, matchSegments) as HCIHimMatchMatchSegmentsType?
                    }
                    13 -> {
                        // The flag is 1 shl 13 = 8192, following the same pattern as every other
                        // index below 31.
                        seen1 = seen1 or 8192
                        maxRes = composite.decodeIntElement(desc, 13)
                    }
                    14 -> {
                        seen1 = seen1 or 16384
                        msgSourceFilter = composite.decodeNullableSerializableElement(desc, 14, StringSerializer, msgSourceFilter) as String?
                    }
                    15 -> {
                        seen1 = seen1 or 32768
                        passlist = composite.decodeBooleanElement(desc, 15)
                    }
                    16 -> {
                        seen1 = seen1 or 65536
                        retAffOp = composite.decodeBooleanElement(desc, 16)
                    }
                    17 -> {
                        seen1 = seen1 or 131072
                        retAffReg = composite.decodeBooleanElement(desc, 17)
                    }
                    18 -> {
                        seen1 = seen1 or 262144
                        retAffRoutes = composite.decodeBooleanElement(desc, 18)
                    }
                    19 -> {
                        seen1 = seen1 or 524288
                        retAffSt = composite.decodeBooleanElement(desc, 19)
                    }
                    20 -> {
                        seen1 = seen1 or 1048576
                        retHimJrnResNum = composite.decodeBooleanElement(desc, 20)
                    }
                    21 -> {
                        seen1 = seen1 or 2097152
                        retHimMsgContent = composite.decodeBooleanElement(desc, 21)
                    }
                    22 -> {
                        seen1 = seen1 or 4194304
                        retJourneys = composite.decodeBooleanElement(desc, 22)
                    }
                    23 -> {
                        seen1 = seen1 or 8388608
                        retNonOutputStops = composite.decodeBooleanElement(desc, 23)
                    }
                    24 -> {
                        seen1 = seen1 or 16777216
                        retOnlyMainMast = composite.decodeBooleanElement(desc, 24)
                    }
                    25 -> {
                        seen1 = seen1 or 33554432
                        retResNum = composite.decodeBooleanElement(desc, 25)
                    }
                    26 -> {
                        seen1 = seen1 or 67108864
                        retWarnAll = composite.decodeBooleanElement(desc, 26)
                    }
                    27 -> {
                        seen1 = seen1 or 134217728
                        serviceBits = composite.decodeBooleanElement(desc, 27)
                    }
                    28 -> {
                        seen1 = seen1 or 268435456
                        testMode = composite.decodeNullableSerializableElement(desc, 28, IntSerializer, testMode) as Int?
                    }
                    29 -> {
                        seen1 = seen1 or 536870912
                        testModeData = composite.decodeNullableSerializableElement(desc, 29, StringSerializer, testModeData) as String?
                    }
                    30 -> {
                        seen1 = seen1 or 1073741824
                        trainFromMatch = composite.decodeBooleanElement(desc, 30)
                    }
                    31 -> {
                        // Index 31 uses the sign bit (Int.MIN_VALUE = 1 shl 31), so seen1 can
                        // become negative. For this reason every mask test uses != 0 rather than >
                        // 0.
                        seen1 = seen1 or Int.MIN_VALUE
                        trainMatchMode = composite.decodeSerializableElement(desc, 31, serializers[31]!!, trainMatchMode) as HCIHimMatchTrainMatchMode?
                    }
                    32 -> {
                        // Indices from 32 onward move to seen2 and start again at bit 0, so 32
                        // maps to 1 and 36 maps to 16.
                        seen2 = seen2 or 1
                        trainNameList = composite.decodeBooleanElement(desc, 32)
                    }
                    33 -> {
                        seen2 = seen2 or 2
                        trainNameMatchFormat = composite.decodeIntElement(desc, 33)
                    }
                    34 -> {
                        seen2 = seen2 or 4
                        trainNumberMatchType = composite.decodeIntElement(desc, 34)
                    }
                    35 -> {
                        seen2 = seen2 or 8
                        withKw = composite.decodeBooleanElement(desc, 35)
                    }
                    36 -> {
                        seen2 = seen2 or 16
                        withOds = composite.decodeBooleanElement(desc, 36)
                    }
                    else -> {
                        // Any index other than -1 or 0 to 36 ends decoding with
                        // UnknownFieldException carrying that index.
                        throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before validation, so a missing fltrGrpL is reported only
            // after all input has been read.
            composite.endStructure(desc)
            // fltrGrpL is the only required element
            if (1 != (seen1 and 1) || (seen2 and 0) != 0) {
                // The expected masks (1, 0) line up with (seen1, seen2). Because seen2 and 0 is
                // always zero, only bit 0 of seen1 decides this branch. The helper receives both
                // masks and the descriptor, and the NullPointerException after it runs only if the
                // helper returns.
                SerializationHelper.throwArrayMissingFieldException(kotlin.intArrayOf(seen1, seen2), kotlin.intArrayOf(1, 0), HCIServiceRequest_HimMatch.HimMatchSerializer.descriptor)
                throw NullPointerException()
            } else {
                // An absent geoDataL becomes emptyList(). When its bit is set, decoding stored a
                // value, which is what the !! relies on.
                val resolvedGeoDataL = if ((seen1 and 2) != 0) {
                    geoDataL!!
                } else {
                    emptyList()
                }
                val resolvedJnyFltrL = if ((seen1 and 4) != 0) {
                    jnyFltrL!!
                } else {
                    emptyList()
                }
                // The constructor is called by position. Each argument takes the decoded value if
                // its bit is set, and otherwise the literal default that mirrors the constructor.
                // For example, input with only fltrGrpL and maxRes = 50 gives seen1 = 1 or 8192 =
                // 8193. That yields geoDataL = emptyList(), maxRes = 50, retAffSt = true and
                // withOds = true.
                return HCIServiceRequest_HimMatch(fltrGrpL as List<HCIHimMatchFilterGroup>, resolvedGeoDataL, resolvedJnyFltrL, if ((seen1 and 8) != 0) {
                    advanced
                } else {
                    false
                }, if ((seen1 and 16) != 0) {
                    entryExitMode!!
                } else {
                    HCIHimMatchEntryExitMode.INOUT
                }, if ((seen1 and 32) != 0) {
                    impact!!
                } else {
                    HCIHimMatchImpactType.NONE
                }, if ((seen1 and 64) != 0) {
                    lineIdMatchConsiderSublines
                } else {
                    false
                }, if ((seen1 and 128) != 0) {
                    lineList
                } else {
                    false
                }, if ((seen1 and 256) != 0) {
                    lineListMode!!
                } else {
                    HCIHimMatchLineListMode.ALL
                }, if ((seen1 and 512) != 0) {
                    matchEquivRegionMode!!
                } else {
                    HCIHimMatchMatchEquivalentRegionMode.CONFIG
                }, if ((seen1 and 1024) != 0) {
                    matchEquivStopTypes!!
                } else {
                    HCIHimMatchMatchEquivalentStopTypes.CONFIG
                }, if ((seen1 and 2048) != 0) {
                    matchEquivStopsMode!!
                } else {
                    HCIHimMatchMatchEquivalentStopsMode.CONFIG
                }, if ((seen1 and 4096) != 0) {
                    matchSegments!!
                } else {
                    HCIHimMatchMatchSegmentsType.CONFIG
                }, if ((seen1 and 8192) != 0) {
                    maxRes
                } else {
                    // Mirrors the constructor default of maxRes. The placeholder local value 0 is
                    // never used.
                    10000
                }, if ((seen1 and 16384) != 0) {
                    msgSourceFilter
                } else {
                    null
                }, if ((seen1 and 32768) != 0) {
                    passlist
                } else {
                    false
                }, if ((seen1 and 65536) != 0) {
                    retAffOp
                } else {
                    false
                }, if ((seen1 and 131072) != 0) {
                    retAffReg
                } else {
                    false
                }, if ((seen1 and 262144) != 0) {
                    retAffRoutes
                } else {
                    false
                }, if ((seen1 and 524288) != 0) {
                    // retAffSt falls back to true when absent, as in the constructor. The
                    // placeholder false is not passed on.
                    retAffSt
                } else {
                    true
                }, if ((seen1 and 1048576) != 0) {
                    retHimJrnResNum
                } else {
                    false
                }, if ((seen1 and 2097152) != 0) {
                    retHimMsgContent
                } else {
                    false
                }, if ((seen1 and 4194304) != 0) {
                    // retJourneys also defaults to true when absent.
                    retJourneys
                } else {
                    true
                }, if ((seen1 and 8388608) != 0) {
                    retNonOutputStops
                } else {
                    false
                }, if ((seen1 and 16777216) != 0) {
                    retOnlyMainMast
                } else {
                    false
                }, if ((seen1 and 33554432) != 0) {
                    retResNum
                } else {
                    false
                }, if ((seen1 and 67108864) != 0) {
                    retWarnAll
                } else {
                    false
                }, if ((seen1 and 134217728) != 0) {
                    serviceBits
                } else {
                    false
                }, if ((seen1 and 268435456) != 0) {
                    testMode
                } else {
                    null
                }, if ((seen1 and 536870912) != 0) {
                    testModeData
                } else {
                    null
                }, if ((seen1 and 1073741824) != 0) {
                    trainFromMatch
                } else {
                    false
                }, if ((seen1 and Int.MIN_VALUE) != 0) {
                    trainMatchMode!!
                } else {
                    HCIHimMatchTrainMatchMode.INTERVAL
                }, if ((seen2 and 1) != 0) {
                    trainNameList
                } else {
                    false
                }, if ((seen2 and 2) != 0) {
                    // When bit 2 of seen2 is unset, trainNameMatchFormat takes the constructor
                    // default of -1.
                    trainNameMatchFormat
                } else {
                    -1
                }, if ((seen2 and 4) != 0) {
                    trainNumberMatchType
                } else {
                    1
                }, if ((seen2 and 8) != 0) {
                    withKw
                } else {
                    false
                }, if ((seen2 and 16) != 0) {
                    withOds
                } else {
                    // withOds falls back to true when absent, matching its negated write condition
                    // in writeSelf.
                    true
                })
            }
        }

        /**
         * Encodes a request by opening a structure on the descriptor and closing it once all
         * elements are written.
         */
        override fun serialize(encoder: Encoder, value: HCIServiceRequest_HimMatch) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // All element writing, including the base class's part, is delegated to the companion
            // writeSelf, which runs between beginStructure and endStructure.
            HCIServiceRequest_HimMatch.Companion.writeSelf(value, output, desc)
            output.endStructure(desc)
        }
    }
}
