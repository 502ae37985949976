/*
 * Makes HCIServiceRequest_StructGraph serializable through a hand-written kotlinx.serialization
 * serializer with one optional, nullable element, input. deserialize collects the element into a
 * local, records its arrival in the seen0 bitmask, and passes both to the marker constructor,
 * which also forwards seen0 to the HCIServiceRequest base. serialize goes through the companion
 * writeSelf, which writes the base class fields before its own element. The serializer's companion
 * builds INSTANCE and the descriptor once, and every serializer method reads the descriptor from
 * there.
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
import app.core.PropertyDelegateFactory
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import app.core.SerializationHelper
import app.core.SerializerUtilsKt2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException

@Serializable(with = HCIServiceRequest_StructGraph.StructGraphSerializer::class)
open class HCIServiceRequest_StructGraph : HCIServiceRequest {
    /**
     * Leaves _input null until input is assigned.
     */
    public constructor() : super() {
    }

    // serialized under the element name "input"
    internal var _input: HCIStructGraphInputReference? = null

    // backed by _input through the delegate factory
    public var input: HCIStructGraphInputReference by PropertyDelegateFactory.create(InputPropertyAccessor(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    public constructor(input: HCIStructGraphInputReference?) : super() {
        this._input = input
    }

    /**
     * Used by deserialize, where bit 1 of seen0 means input was present in the payload. If the
     * element was absent, _input is reset to null and any passed value is ignored: seen0 = 0 with
     * a non-null argument still stores null.
     */
    public constructor(seen0: Int, _input: HCIStructGraphInputReference?, serializationConstructorMarker: SerializationConstructorMarker?) : super(seen0, serializationConstructorMarker) {
        // no element is required, so this check never fails
        if (0 != (seen0 and 0)) {
            SerializationHelper.throwMissingFieldException(seen0, 0, StructGraphSerializer.INSTANCE.descriptor)
        }
        if (1 == (seen0 and 1)) {
            this._input = _input
        } else {
            this._input = null
        }
    }
    public companion object {
        /**
         * A null _input is left out unless writer.shouldWriteField reports true for this
         * descriptor, while a non-null one is always written as element 0.
         */
        public fun writeSelf(self: HCIServiceRequest_StructGraph, writer: CompositeEncoder, serialDesc: SerialDescriptor) {
            HCIServiceRequest.writeSelf(self, writer, serialDesc)
            if (writer.shouldWriteField(serialDesc) || self._input != null) {
                writer.writeMessageField(serialDesc, 0, HCIStructGraphInputReference.serializer(), self._input)
            }
        }
    }
    public class StructGraphSerializer : GeneratedSerializer<HCIServiceRequest_StructGraph> {
        /**
         * Wrapped as nullable so that it matches the nullable decode of element 0.
         */
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(SerializerUtilsKt2.makeNullable(HCIStructGraphInputReference.serializer()))

        public override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptyTypeParametersSerializers.EMPTY_SERIALIZER_ARRAY

        public override fun deserialize(decoder: Decoder): HCIServiceRequest_StructGraph {
            val serialDesc = INSTANCE.descriptor
            var seen0 = 0
            var local0: HCIStructGraphInputReference? = null
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            input.decodeSequentially()
            var readAll = true
            // Reads elements in any order until decodeElementIndex returns -1 (DECODE_DONE); any
            // index other than 0 fails with UnknownFieldException.
            while (readAll) {
                val index = input.decodeElementIndex(serialDesc)
                when (index) {
                    0 -> {
                        // The current local0 is passed as the old value, so a repeated input
                        // element is decoded with the earlier value available.
                        local0 = input.decodeNullableSerializableElement(serialDesc, 0, HCIStructGraphInputReference.serializer(), local0) as HCIStructGraphInputReference?
                        seen0 = seen0 or 1
                    }
                    -1 -> readAll = false
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(serialDesc)
            // The marker is null; seen0 alone decides whether local0 is kept.
            return HCIServiceRequest_StructGraph(seen0, local0, null)
        }

        public override val descriptor: SerialDescriptor
            public get() = Companion.descriptor

        public override fun serialize(encoder: Encoder, `value`: HCIServiceRequest_StructGraph) {
            val serialDesc = INSTANCE.descriptor
            val restarter = encoder.beginStructure(serialDesc)
            HCIServiceRequest_StructGraph.writeSelf(value, restarter, serialDesc)
            restarter.writeMessageStart(serialDesc)
        }

        public companion object {
            public val descriptor: PluginGeneratedSerialDescriptor

            public val INSTANCE: StructGraphSerializer

            /**
             * INSTANCE must exist before the descriptor, because the descriptor is built with it
             * as its serializer; arg is the element count, 1.
             */
            init {
                INSTANCE = StructGraphSerializer()
                val serialName = "de.talnolor.hci.model.HCIServiceRequest_StructGraph"
                val arg = 1
                descriptor = PluginGeneratedSerialDescriptor(serialName, INSTANCE, arg)
                // true marks input optional, which is why the constructor's required mask is 0.
                descriptor.addElement("input", true)
            }
        }
    }
}
