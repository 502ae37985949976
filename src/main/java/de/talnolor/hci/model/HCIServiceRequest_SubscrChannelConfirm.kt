/*
 * Makes HCIServiceRequest_SubscrChannelConfirm serializable with three required string elements,
 * channelId, confirmationToken and userId, at indices 0, 1 and 2. deserialize reads them in any
 * order into nullable locals and sets one bit per element in seen0 (1, 2 and 4). The marker
 * constructor then checks that all three bits are set and forwards seen0 to the HCIServiceRequest
 * base. serialize writes the base fields through HCIServiceRequest.writeSelf, then the three
 * strings in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.core.EmptyTypeParametersSerializers
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import app.core.SerializationHelper
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

@Serializable(with = HCIServiceRequest_SubscrChannelConfirm.SubscrChannelConfirmSerializer::class)
open class HCIServiceRequest_SubscrChannelConfirm : HCIServiceRequest {
    /**
     * For direct construction; all three arguments are non-null, so no presence check is needed.
     */
    public constructor(channelId: String, confirmationToken: String, userId: String) : super() {
        this.channelId = channelId
        this.confirmationToken = confirmationToken
        this.userId = userId
    }

    public var channelId: String

    public var confirmationToken: String

    public var userId: String

    /**
     * Example: a payload with only channelId and userId gives seen0 = 1 or 4 = 5, and 5 and 7 = 5
     * differs from 7, so throwMissingFieldException is called with seen0 5 and mask 7.
     */
    public constructor(seen0: Int, channelId: String?, confirmationToken: String?, userId: String?, serializationConstructorMarker: SerializationConstructorMarker?) : super(seen0, serializationConstructorMarker) {
        // all three elements are required
        if (7 != (seen0 and 7)) {
            val serializer = SubscrChannelConfirmSerializer.INSTANCE
            SerializationHelper.throwMissingFieldException(seen0, 7, SubscrChannelConfirmSerializer.INSTANCE.descriptor)
        }
        // When reached from deserialize with all three bits set, each local was assigned from
        // decodeStringElement, so these non-null assertions hold.
        this.channelId = channelId!!
        this.confirmationToken = confirmationToken!!
        this.userId = userId!!
    }
    public companion object {
        /**
         * Unlike the optional input of the StructGraph request, every string is written
         * unconditionally; the indices must match the addElement order in the serializer's
         * companion.
         */
        public fun writeSelf(self: HCIServiceRequest_SubscrChannelConfirm, writer: CompositeEncoder, serialDesc: SerialDescriptor) {
            HCIServiceRequest.writeSelf(self, writer, serialDesc)
            writer.writeString(0, self.channelId, serialDesc)
            writer.writeString(1, self.confirmationToken, serialDesc)
            writer.writeString(2, self.userId, serialDesc)
        }
    }
    public class SubscrChannelConfirmSerializer : GeneratedSerializer<HCIServiceRequest_SubscrChannelConfirm> {
        public override fun childSerializers(): Array<KSerializer<*>> {
            // One StringSerializer instance serves all three elements, in descriptor order.
            val tmp0 = StringSerializer
            return arrayOf<KSerializer<*>>(tmp0, tmp0, tmp0)
        }

        public override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptyTypeParametersSerializers.EMPTY_SERIALIZER_ARRAY

        public override fun deserialize(decoder: Decoder): HCIServiceRequest_SubscrChannelConfirm {
            val serialDesc = INSTANCE.descriptor
            var seen0 = 0
            var channelId: String? = null
            var confirmationToken: String? = null
            var userId: String? = null
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            input.decodeSequentially()
            var readAll = true
            // The loop ends when decodeElementIndex returns -1; any index above 2 raises
            // UnknownFieldException.
            while (readAll) {
                val index = input.decodeElementIndex(serialDesc)
                when (index) {
                    0 -> {
                        channelId = input.decodeStringElement(serialDesc, 0)
                        seen0 = seen0 or 1
                    }
                    1 -> {
                        confirmationToken = input.decodeStringElement(serialDesc, 1)
                        seen0 = seen0 or 2
                    }
                    2 -> {
                        userId = input.decodeStringElement(serialDesc, 2)
                        seen0 = seen0 or 4
                    }
                    -1 -> readAll = false
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(serialDesc)
            // The marker is null; missing elements are detected inside the constructor from seen0,
            // not here.
            return HCIServiceRequest_SubscrChannelConfirm(seen0, channelId, confirmationToken, userId, null)
        }

        public override val descriptor: SerialDescriptor
            public get() = Companion.descriptor

        public override fun serialize(encoder: Encoder, `value`: HCIServiceRequest_SubscrChannelConfirm) {
            val serialDesc = INSTANCE.descriptor
            val restarter = encoder.beginStructure(serialDesc)
            HCIServiceRequest_SubscrChannelConfirm.writeSelf(value, restarter, serialDesc)
            restarter.writeMessageStart(serialDesc)
        }

        public companion object {
            public val descriptor: PluginGeneratedSerialDescriptor

            public val INSTANCE: SubscrChannelConfirmSerializer

            /**
             * INSTANCE is created first because the descriptor is built with it; arg 3 is the
             * element count.
             */
            init {
                INSTANCE = SubscrChannelConfirmSerializer()
                val serialName = "de.talnolor.hci.model.HCIServiceRequest_SubscrChannelConfirm"
                val arg = 3
                descriptor = PluginGeneratedSerialDescriptor(serialName, INSTANCE, arg)
                // false marks each element as required, matching the mask 7 that the marker
                // constructor checks.
                descriptor.addElement("channelId", false)
                descriptor.addElement("confirmationToken", false)
                descriptor.addElement("userId", false)
            }
        }
    }
}
