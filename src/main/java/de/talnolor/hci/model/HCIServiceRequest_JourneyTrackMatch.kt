/*
 * Defines a service request that carries a list of journey track points to be matched, plus
 * optional section data, a matching algorithm and a match-quality flag, along with a hand-written
 * kotlinx.serialization serializer for it. The nested serializer object describes four elements,
 * decodes them in any order while tracking which ones arrived, and builds the request with
 * defaults for the missing optional ones. Encoding goes through the companion's static writeSelf,
 * which first delegates to the parent request's writeSelf and then writes only non-default fields
 * unless the format asks for defaults. Both directions share the companion's childSerializers
 * array, indexed by element position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

@file:OptIn(InternalSerializationApi::class)

package de.talnolor.hci.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = HCIServiceRequest_JourneyTrackMatch.JourneyTrackMatchSerializer::class)
open class HCIServiceRequest_JourneyTrackMatch @JvmOverloads constructor(
    var jnyTrkPtL: List<HCIJourneyTrackPoint>,
    var secDataL: List<HCIJourneyTrackSectionData> = listOf(),
    var algorithm: HCIJourneyTrackMatchAlgorithm = HCIJourneyTrackMatchAlgorithm.AUTO,

    var calcMatchQuality: Boolean = false,
) : HCIServiceRequest() {

    object JourneyTrackMatchSerializer : GeneratedSerializer<HCIServiceRequest_JourneyTrackMatch> {
        /**
         * Element indices 0 to 3 here must match the indices used in deserialize, writeSelf and
         * childSerializers, and the second argument to addElement marks whether the element may be
         * absent.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_JourneyTrackMatch", this, 4
        ).apply {
            // Marked not optional, so decoding input without it fails in the mask check after the
            // loop.
            addElement("jnyTrkPtL", false)
            addElement("secDataL", true)
            addElement("algorithm", true)
            addElement("calcMatchQuality", true)
        }

        /**
         * Slot 3 of the shared array is null, so the Boolean element gets its serializer here
         * instead.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            childSerializers[0]!!, childSerializers[1]!!, childSerializers[2]!!, Boolean.serializer()
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HCIServiceRequest_JourneyTrackMatch = decoder.decodeStructure(descriptor) {
                var `jnyTrkPtL$field`: List<HCIJourneyTrackPoint>? = null
                var `secDataL$field`: List<HCIJourneyTrackSectionData>? = null
                var `algorithm$field`: HCIJourneyTrackMatchAlgorithm? = null
                var `calcMatchQuality$field`: Boolean? = null
                // Bit n is set when element n is read, for example 0x01 for jnyTrkPtL and 0x08 for
                // calcMatchQuality.
                var `set$mask` = 0
                while (true) {
                    // Reads element indices until DECODE_DONE, so fields may arrive in any order.
                    // A repeated field is assigned again and its mask bit stays set.
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    when (index) {
                        0 -> {
                            // The value read so far is passed back as the previous value, and the
                            // result is cast because the shared array is typed as KSerializer of
                            // Any?.
                            `jnyTrkPtL$field` = decodeSerializableElement(descriptor, index, childSerializers[0]!!, `jnyTrkPtL$field`) as List<HCIJourneyTrackPoint>?
                            `set$mask`= `set$mask` or 0x01
                        }
                        1 -> {
                            `secDataL$field` = decodeSerializableElement(descriptor, index, childSerializers[1]!!, `secDataL$field`) as List<HCIJourneyTrackSectionData>?
                            `set$mask`= `set$mask` or 0x02
                        }
                        2 -> {
                            `algorithm$field` = decodeSerializableElement(descriptor, index, childSerializers[2]!!, `algorithm$field`) as HCIJourneyTrackMatchAlgorithm?
                            `set$mask`= `set$mask` or 0x04
                        }
                        3 -> {
                            `calcMatchQuality$field` = decodeBooleanElement(descriptor, index)
                            `set$mask`= `set$mask` or 0x08
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // jnyTrkPtL is required, the other fields fall back to their defaults
                if (`set$mask` and 0x01 != 0x01) {
                    // Example: input holding only secDataL and algorithm gives a mask of 0x06, and
                    // 0x06 and 0x01 is 0, so this throws with the descriptor's name for element 0.
                    throwMissingFieldException(`set$mask`, 0x01, descriptor)
                }
                // The non-null assertion on jnyTrkPtL holds because bit 0x01 was checked above.
                return@decodeStructure HCIServiceRequest_JourneyTrackMatch(
                    jnyTrkPtL = `jnyTrkPtL$field`!!,
                    secDataL = `secDataL$field` ?: listOf(),
                    algorithm = `algorithm$field` ?: HCIJourneyTrackMatchAlgorithm.AUTO,
                    calcMatchQuality = `calcMatchQuality$field` ?: false,
                )
            }

        override fun serialize(encoder: Encoder, value: HCIServiceRequest_JourneyTrackMatch) = encoder.encodeStructure(descriptor){
            HCIServiceRequest_JourneyTrackMatch.writeSelf(value, this, descriptor)
        }
    }


    companion object {

        /**
         * The unchecked cast lets writeSelf and deserialize pass values of any element type
         * without further casts.
         */
        @Suppress("UNCHECKED_CAST")
        private val childSerializers = arrayOf<KSerializer<*>?>(
            ListSerializer(HCIJourneyTrackPoint.serializer()), ListSerializer(HCIJourneyTrackSectionData.serializer()),
            HCIJourneyTrackMatchAlgorithm.serializer(), null
        ) as Array<KSerializer<Any?>?>
        @JvmStatic
        fun writeSelf(self: HCIServiceRequest_JourneyTrackMatch, v: CompositeEncoder, vv: SerialDescriptor) {
            // The parent's elements are written before this class's own.
            HCIServiceRequest.writeSelf(self,v,vv)
            val `y$array`: Array<KSerializer<Any?>?> = HCIServiceRequest_JourneyTrackMatch.childSerializers
            v.encodeSerializableElement(vv, 0, `y$array`[0]!!, self.jnyTrkPtL)
            // An empty secDataL equals listOf(), so a request with empty section data, AUTO and
            // false writes only jnyTrkPtL unless the encoder's shouldEncodeElementDefault returns
            // true for those elements.
            if (v.shouldEncodeElementDefault(vv, 1) || self.secDataL != listOf<Any?>()) {
                v.encodeSerializableElement(vv, 1, `y$array`[1]!!, self.secDataL)
            }
            if (v.shouldEncodeElementDefault(vv, 2) || self.algorithm != HCIJourneyTrackMatchAlgorithm.AUTO) {
                v.encodeSerializableElement(vv, 2, `y$array`[2]!!, self.algorithm)
            }
            if (v.shouldEncodeElementDefault(vv, 3) || self.calcMatchQuality != false) {
                v.encodeBooleanElement(vv, 3, self.calcMatchQuality)
            }
        }
    }
}
