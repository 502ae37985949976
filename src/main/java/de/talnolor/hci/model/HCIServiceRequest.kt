/*
 * Declares an open request base that serializes as an empty structure through its own serializer.
 * Encoding opens and closes the structure with no fields. Decoding walks the input and always
 * returns a new plain base instance, so subclass type and data are not restored here. The
 * companion's write helpers do nothing and are static when called from Java.
 */
@file:Suppress("DEPRECATION_ERROR", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.talnolor.hci.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.SerializationConstructorMarker

@kotlinx.serialization.Serializable(with = HCIServiceRequest.BaseSerializer::class)
public open class HCIServiceRequest {
    constructor()

    // The hand-written serializers of the subclasses call these for the (empty) base part.
    @Suppress("UNUSED_PARAMETER")
    constructor(seen0: Int, serializationConstructorMarker: SerializationConstructorMarker?)

    /** Writes and reads an empty object; the frame serializers pick the subclass by method. */
    object BaseSerializer : KSerializer<HCIServiceRequest> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest")

        override fun serialize(encoder: Encoder, value: HCIServiceRequest) {
            encoder.beginStructure(descriptor).endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): HCIServiceRequest {
            val composite = decoder.beginStructure(descriptor)
            // Loops until decodeElementIndex gives a negative index, which marks the end; the
            // element indices it returns are not used.
            while (composite.decodeElementIndex(descriptor) >= 0) Unit
            composite.endStructure(descriptor)
            return HCIServiceRequest()
        }
    }

    companion object {
        @JvmStatic
        fun `write$Self`(self: HCIServiceRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) = Unit

        @JvmStatic
        fun writeSelf(self: HCIServiceRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) = `write$Self`(self, output, serialDesc)
    }
}
