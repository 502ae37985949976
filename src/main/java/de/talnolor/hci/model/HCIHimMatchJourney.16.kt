/*
 * Converts a journey record with 82 properties to and from kotlinx.serialization formats through a
 * hand-written GeneratedSerializer. All properties except matchId have defaults: null, an empty
 * list, false, 0 or JsonNull. The serializer keeps four parallel orderings in step: the
 * descriptor's element indices, childSerializers(), the array built by fields(), and the
 * positional constructor call in deserialize. Encoding flattens an instance with fields() and
 * compares it slot by slot against a default instance, so unchanged values can be left out.
 * Decoding starts from the default array, overwrites the slots the input supplies and rebuilds the
 * object by position, so every property must occupy the same slot in each list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * matchId is the only constructor parameter without a default, so HCIHimMatchJourney(id) is a
 * complete instance. The serializer builds such instances as the baseline for skipping defaults
 * and as the starting state for decoding. Adding, removing or reordering a property means changing
 * the descriptor, childSerializers(), fields() and the constructor call in deserialize in the same
 * way.
 */
@Serializable
data class HCIHimMatchJourney(
    val matchId: String,
    val aTrnCmpSX: HCITrainComposition? = null,
    val ani: HCIJourneyPath? = null,
    val cfgGrpIdL: List<String> = emptyList(),
    val childJnyL: List<HCIJourneyDetails> = emptyList(),
    val combProdL: List<JsonElement> = emptyList(),
    val dTrnCmpSX: HCITrainComposition? = null,
    val destSt: HCIJourneyStop? = null,
    val dirL: List<Int> = emptyList(),
    val extUrlL: List<HCIExternalUrl> = emptyList(),
    val fSt: HCIJourneyStop? = null,
    val freq: HCIJourneyFreq? = null,
    val freqRT: HCIJourneyFreq? = null,
    val himL: List<HCIJnyHim> = emptyList(),
    val himMsgL: List<HCIJnyMsg> = emptyList(),
    val imgUrlL: List<HCIImageURL> = emptyList(),
    val lPassSt: HCIJourneyStop? = null,
    val lPassStRT: HCIJourneyStop? = null,
    val lSt: HCIJourneyStop? = null,
    val matchSectL: List<Int> = emptyList(),
    val msgL: List<HCIJnyRtMsg> = emptyList(),
    val nPassSt: HCIJourneyStop? = null,
    val origSt: HCIJourneyStop? = null,
    val parJnySegL: List<Int> = emptyList(),
    val polyG: HCIPolylineGroup? = null,
    val pos: HCICoord? = null,
    val prodL: List<HCIProduct> = emptyList(),
    val refJnyL: List<HCIJourneyDetails> = emptyList(),
    val remL: List<JsonElement> = emptyList(),
    val sDaysL: List<HCIJourneyScheduleDays> = emptyList(),
    val segL: List<HCIJourneyMatchSectionSegment> = emptyList(),
    val stbStop: HCIJourneyStop? = null,
    val stopL: List<HCIJourneyStop> = emptyList(),
    val tcocXL: List<JsonElement> = emptyList(),
    val transit: HCIJourneyTransitStatus? = null,
    val userL: List<String> = emptyList(),
    val addNames: String? = null,
    val approxDelay: Boolean = false,
    val chRatingRT: Int = 0,
    val chRatingSoll: Int = 0,
    val chgDurR: Int = 0,
    val ctxRecon: String? = null,
    val date: String? = null,
    val dirFlg: String? = null,
    val dirGeo: Int = 0,
    val dirLocX: Int? = null,
    val dirTxt: String? = null,
    val dist: Int? = null,
    val durS: String? = null,
    val hasImpRem: Boolean = false,
    val hasUncertainDelay: Boolean = false,
    val isBase: Boolean = false,
    val isChangeAssured: Boolean? = null,
    val isCncl: Boolean = false,
    val isDep: Boolean = false,
    val isDepGeo: Boolean = false,
    val isFallbackOnRepPos: Boolean = false,
    val isPartActv: Boolean = false,
    val isPartCncl: Boolean = false,
    val isPosRep: Boolean = false,
    val isRchbl: Boolean = false,
    val isRedir: Boolean = false,
    val isRepLate: Boolean = false,
    val isRepPosNotOnStopL: Boolean = false,
    val isWait: Boolean = false,
    val jid: String? = null,
    val lPosReport: String? = null,
    val minChgDur: Int = 0,
    val mmr: Int = 0,
    val proc: Int = 0,
    val procRT: Int = 0,
    val prodX: Int? = null,
    val prvX: Int? = null,
    val resLDrawStyleX: Int? = null,
    val status: HCIJourneyStatus? = null,
    val stopCntR: Int? = null,
    val stopCntS: Int? = null,
    val subscr: JsonElement = JsonNull,
    val sumLDrawStyleX: Int? = null,
    val trainStartDate: String? = null,
    val trfDays: String? = null,
    val trfDaysFld: String? = null,
) {
    // This object maps every element by its integer index. Index i in the descriptor, in
    // childSerializers() and in fields() must all refer to the same property.
    object HCIHimMatchJourneySerializer : GeneratedSerializer<HCIHimMatchJourney> {
        /**
         * The element count of 82 must equal the number of addElement calls below and the length
         * of the fields() array. Each addElement call takes the next index, so the order of these
         * calls sets the index of every property.
         */
        override val descriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIHimMatchJourney", HCIHimMatchJourneySerializer, 82).apply {
            // Index 0 is the only element marked required. The serializer always writes it, and
            // deserialize tracks whether it was read with hasMatchId.
            addElement("matchId", isOptional = false)
            // From here on every element is optional. When the input leaves one out, deserialize
            // keeps the value from the default instance instead of failing.
            addElement("aTrnCmpSX", isOptional = true)
            addElement("ani", isOptional = true)
            addElement("cfgGrpIdL", isOptional = true)
            addElement("childJnyL", isOptional = true)
            addElement("combProdL", isOptional = true)
            addElement("dTrnCmpSX", isOptional = true)
            addElement("destSt", isOptional = true)
            addElement("dirL", isOptional = true)
            addElement("extUrlL", isOptional = true)
            addElement("fSt", isOptional = true)
            addElement("freq", isOptional = true)
            addElement("freqRT", isOptional = true)
            addElement("himL", isOptional = true)
            addElement("himMsgL", isOptional = true)
            addElement("imgUrlL", isOptional = true)
            addElement("lPassSt", isOptional = true)
            addElement("lPassStRT", isOptional = true)
            addElement("lSt", isOptional = true)
            addElement("matchSectL", isOptional = true)
            addElement("msgL", isOptional = true)
            addElement("nPassSt", isOptional = true)
            addElement("origSt", isOptional = true)
            addElement("parJnySegL", isOptional = true)
            addElement("polyG", isOptional = true)
            addElement("pos", isOptional = true)
            addElement("prodL", isOptional = true)
            addElement("refJnyL", isOptional = true)
            addElement("remL", isOptional = true)
            addElement("sDaysL", isOptional = true)
            addElement("segL", isOptional = true)
            addElement("stbStop", isOptional = true)
            addElement("stopL", isOptional = true)
            addElement("tcocXL", isOptional = true)
            addElement("transit", isOptional = true)
            addElement("userL", isOptional = true)
            addElement("addNames", isOptional = true)
            addElement("approxDelay", isOptional = true)
            addElement("chRatingRT", isOptional = true)
            addElement("chRatingSoll", isOptional = true)
            addElement("chgDurR", isOptional = true)
            addElement("ctxRecon", isOptional = true)
            addElement("date", isOptional = true)
            addElement("dirFlg", isOptional = true)
            addElement("dirGeo", isOptional = true)
            addElement("dirLocX", isOptional = true)
            addElement("dirTxt", isOptional = true)
            addElement("dist", isOptional = true)
            addElement("durS", isOptional = true)
            addElement("hasImpRem", isOptional = true)
            addElement("hasUncertainDelay", isOptional = true)
            addElement("isBase", isOptional = true)
            // Index 52 is the only Boolean element declared nullable, so its default is null, not
            // false. Its child serializer must stay BooleanSerializer.nullable.
            addElement("isChangeAssured", isOptional = true)
            addElement("isCncl", isOptional = true)
            addElement("isDep", isOptional = true)
            addElement("isDepGeo", isOptional = true)
            addElement("isFallbackOnRepPos", isOptional = true)
            addElement("isPartActv", isOptional = true)
            addElement("isPartCncl", isOptional = true)
            addElement("isPosRep", isOptional = true)
            addElement("isRchbl", isOptional = true)
            addElement("isRedir", isOptional = true)
            addElement("isRepLate", isOptional = true)
            addElement("isRepPosNotOnStopL", isOptional = true)
            addElement("isWait", isOptional = true)
            addElement("jid", isOptional = true)
            addElement("lPosReport", isOptional = true)
            addElement("minChgDur", isOptional = true)
            addElement("mmr", isOptional = true)
            addElement("proc", isOptional = true)
            addElement("procRT", isOptional = true)
            addElement("prodX", isOptional = true)
            addElement("prvX", isOptional = true)
            addElement("resLDrawStyleX", isOptional = true)
            addElement("status", isOptional = true)
            addElement("stopCntR", isOptional = true)
            addElement("stopCntS", isOptional = true)
            // Index 77 defaults to JsonNull, not Kotlin null. Equality with the default therefore
            // means holding JsonNull, and any other JSON value gets encoded.
            addElement("subscr", isOptional = true)
            addElement("sumLDrawStyleX", isOptional = true)
            addElement("trainStartDate", isOptional = true)
            addElement("trfDays", isOptional = true)
            addElement("trfDaysFld", isOptional = true)
        }

        /**
         * Returns one serializer per element, in descriptor order. Nullable properties use
         * .nullable, list properties use ListSerializer, and raw JSON properties use the
         * JsonElement serializer. For example, index 52 (isChangeAssured) uses
         * BooleanSerializer.nullable and index 74 (status) uses
         * HCIJourneyStatus.serializer().nullable. A new array is built on each call, and serialize
         * and deserialize both index into it directly.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            HCITrainComposition.HCITrainCompositionSerializer.nullable,
            HCIJourneyPath.HCIJourneyPathSerializer.nullable,
            ListSerializer(StringSerializer),
            ListSerializer(HCIJourneyDetails.HCIJourneyDetailsSerializer),
            ListSerializer(JsonElement.Companion.serializer()),
            HCITrainComposition.HCITrainCompositionSerializer.nullable,
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            ListSerializer(IntSerializer),
            ListSerializer(HCIExternalUrl.HCIExternalUrlSerializer),
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            HCIJourneyFreq.HCIJourneyFreqSerializer.nullable,
            HCIJourneyFreq.HCIJourneyFreqSerializer.nullable,
            ListSerializer(HCIJnyHim.HCIJnyHimSerializer),
            ListSerializer(HCIJnyMsg.HCIJnyMsgSerializer),
            ListSerializer(HCIImageURL.HCIImageURLSerializer),
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            ListSerializer(IntSerializer),
            ListSerializer(HCIJnyRtMsg.HCIJnyRtMsgSerializer),
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            ListSerializer(IntSerializer),
            HCIPolylineGroup.HCIPolylineGroupSerializer.nullable,
            HCICoord.HCICoordSerializer.nullable,
            ListSerializer(HCIProduct.HCIProductSerializer),
            ListSerializer(HCIJourneyDetails.HCIJourneyDetailsSerializer),
            ListSerializer(JsonElement.Companion.serializer()),
            ListSerializer(HCIJourneyScheduleDays.HCIJourneyScheduleDaysSerializer),
            ListSerializer(HCIJourneyMatchSectionSegment.HCIJourneyMatchSectionSegmentSerializer),
            HCIJourneyStop.HCIJourneyStopSerializer.nullable,
            ListSerializer(HCIJourneyStop.HCIJourneyStopSerializer),
            ListSerializer(JsonElement.Companion.serializer()),
            HCIJourneyTransitStatus.HCIJourneyTransitStatusSerializer.nullable,
            ListSerializer(StringSerializer),
            StringSerializer.nullable,
            BooleanSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer,
            IntSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer.nullable,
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
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            HCIJourneyStatus.serializer().nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            JsonElement.Companion.serializer(),
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )

        /**
         * The cast is needed because the value array is typed Any?. It is only sound while
         * serializers[i] matches the type stored at values[i].
         */
        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: HCIHimMatchJourney) {
            // values holds this instance's properties, flattened into descriptor order.
            val values = fields(value)
            // The baseline is a default instance given the same matchId. Index 0 therefore always
            // compares equal, which is why the loop forces it through separately.
            val defaults = fields(HCIHimMatchJourney(value.matchId))
            val serializers = childSerializers()
            // Every element write below must happen between beginStructure and the endStructure
            // call at the end.
            val output = encoder.beginStructure(descriptor)
            for (i in values.indices) {
                // An element is written if it is index 0, if the format asks for default values,
                // or if the value differs from the default by equals. For example, isCncl=false
                // equals the default and is left out, dist=5 differs from null and is written, and
                // an empty list equals emptyList() and is left out.
                if (i == 0 || output.shouldEncodeElementDefault(descriptor, i) || values[i] != defaults[i]) {
                    // The element is passed to its child serializer. Null values reach the
                    // nullable serializers, which encode them as null.
                    output.encodeSerializableElement(descriptor, i, serializers[i] as KSerializer<Any?>, values[i])
                }
            }
            // Closes the structure opened by beginStructure, after all the chosen elements are
            // written.
            output.endStructure(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HCIHimMatchJourney {
            // Decoding starts from a default instance, so optional elements missing from the input
            // keep their declared defaults. The empty matchId is only a placeholder. It is either
            // overwritten at index 0 or the method rejects the input at the check below.
            val v = fields(HCIHimMatchJourney(""))
            val serializers = childSerializers()
            // Only index 0 is required, so this single flag is enough to enforce the
            // required-field rule.
            var hasMatchId = false
            val input = decoder.beginStructure(descriptor)
            // Some formats report that they will supply every element in index order. In that case
            // all 82 slots are read in one pass and matchId counts as present.
            if (input.decodeSequentially()) {
                for (i in v.indices) v[i] = input.decodeSerializableElement(descriptor, i, serializers[i] as KSerializer<Any?>)
                hasMatchId = true
            } else {
                // Otherwise elements arrive in input order, each tagged with the index that
                // decodeElementIndex looks up from the descriptor.
                while (true) {
                    val i = input.decodeElementIndex(descriptor)
                    // DECODE_DONE means the structure has no more elements.
                    if (i == CompositeDecoder.DECODE_DONE) break
                    // Each decoded value overwrites its slot. If a key appears twice, the later
                    // value is the one kept.
                    v[i] = input.decodeSerializableElement(descriptor, i, serializers[i] as KSerializer<Any?>)
                    // Reading index 0 in any position satisfies the matchId requirement.
                    if (i == 0) hasMatchId = true
                }
            }
            // The structure is closed before validation, so the decoder has finished with the
            // structure before any exception is raised.
            input.endStructure(descriptor)
            // Without this check, a missing matchId would silently produce an object with the
            // empty placeholder id.
            if (!hasMatchId) throw SerializationException("Field 'matchId' is required for type with serial name '${descriptor.serialName}', but it was missing")
            // The object is rebuilt purely by position, so v[i] must line up with the i-th
            // constructor parameter. A wrong order gives a ClassCastException for plain types. For
            // List casts the element types are unchecked because of erasure, so a mismatch inside
            // a list surfaces only later, when an element is read.
            return HCIHimMatchJourney(
                v[0] as String, v[1] as HCITrainComposition?, v[2] as HCIJourneyPath?, v[3] as List<String>,
                v[4] as List<HCIJourneyDetails>, v[5] as List<JsonElement>, v[6] as HCITrainComposition?,
                v[7] as HCIJourneyStop?, v[8] as List<Int>, v[9] as List<HCIExternalUrl>, v[10] as HCIJourneyStop?,
                v[11] as HCIJourneyFreq?, v[12] as HCIJourneyFreq?, v[13] as List<HCIJnyHim>, v[14] as List<HCIJnyMsg>,
                v[15] as List<HCIImageURL>, v[16] as HCIJourneyStop?, v[17] as HCIJourneyStop?, v[18] as HCIJourneyStop?,
                v[19] as List<Int>, v[20] as List<HCIJnyRtMsg>, v[21] as HCIJourneyStop?, v[22] as HCIJourneyStop?,
                v[23] as List<Int>, v[24] as HCIPolylineGroup?, v[25] as HCICoord?, v[26] as List<HCIProduct>,
                v[27] as List<HCIJourneyDetails>, v[28] as List<JsonElement>, v[29] as List<HCIJourneyScheduleDays>,
                v[30] as List<HCIJourneyMatchSectionSegment>, v[31] as HCIJourneyStop?, v[32] as List<HCIJourneyStop>,
                v[33] as List<JsonElement>, v[34] as HCIJourneyTransitStatus?, v[35] as List<String>, v[36] as String?,
                v[37] as Boolean, v[38] as Int, v[39] as Int, v[40] as Int, v[41] as String?, v[42] as String?,
                v[43] as String?, v[44] as Int, v[45] as Int?, v[46] as String?, v[47] as Int?, v[48] as String?,
                v[49] as Boolean, v[50] as Boolean, v[51] as Boolean, v[52] as Boolean?, v[53] as Boolean,
                v[54] as Boolean, v[55] as Boolean, v[56] as Boolean, v[57] as Boolean, v[58] as Boolean,
                v[59] as Boolean, v[60] as Boolean, v[61] as Boolean, v[62] as Boolean, v[63] as Boolean,
                v[64] as Boolean, v[65] as String?, v[66] as String?, v[67] as Int, v[68] as Int, v[69] as Int,
                v[70] as Int, v[71] as Int?, v[72] as Int?, v[73] as Int?, v[74] as HCIJourneyStatus?, v[75] as Int?,
                v[76] as Int?, v[77] as JsonElement, v[78] as Int?, v[79] as String?, v[80] as String?, v[81] as String?,
            )
        }

        /**
         * Flattens an instance into descriptor order. It serves three uses: the encoded values,
         * the default baseline, and the mutable working array for decoding. Each call returns a
         * new array, so deserialize can overwrite slots without affecting any other instance.
         */
        private fun fields(v: HCIHimMatchJourney): Array<Any?> = with(v) {
            // The array has 82 entries, from matchId at 0 to trfDaysFld at 81, and must keep the
            // same order as the descriptor.
            arrayOf(
                matchId, aTrnCmpSX, ani, cfgGrpIdL, childJnyL, combProdL, dTrnCmpSX, destSt, dirL, extUrlL, fSt,
                freq, freqRT, himL, himMsgL, imgUrlL, lPassSt, lPassStRT, lSt, matchSectL, msgL, nPassSt, origSt,
                parJnySegL, polyG, pos, prodL, refJnyL, remL, sDaysL, segL, stbStop, stopL, tcocXL, transit, userL,
                addNames, approxDelay, chRatingRT, chRatingSoll, chgDurR, ctxRecon, date, dirFlg, dirGeo, dirLocX,
                dirTxt, dist, durS, hasImpRem, hasUncertainDelay, isBase, isChangeAssured, isCncl, isDep, isDepGeo,
                isFallbackOnRepPos, isPartActv, isPartCncl, isPosRep, isRchbl, isRedir, isRepLate,
                isRepPosNotOnStopL, isWait, jid, lPosReport, minChgDur, mmr, proc, procRT, prodX, prvX,
                resLDrawStyleX, status, stopCntR, stopCntS, subscr, sumLDrawStyleX, trainStartDate, trfDays,
                trfDaysFld,
            )
        }
    }
}
