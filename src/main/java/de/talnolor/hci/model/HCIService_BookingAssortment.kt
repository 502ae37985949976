/*
 * Pairs an optional booking-assortment request with an optional result and converts the pair
 * through kotlinx.serialization using the nested BookingAssortmentSerializer. Here req and res are
 * plain constructor properties, which the serializer reads and sets directly. Decoding walks
 * elements in whatever order the format yields them, marks each one found in seen1, and finishes
 * in the four-argument constructor. That constructor first runs the primary constructor with
 * defaults and then overwrites both fields. Encoding runs through write$Self in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The with argument binds the nested object as this type's serializer, so serializer() lookups and
 * formats use it instead of a default one.
 */
@Serializable(with = HCIService_BookingAssortment.BookingAssortmentSerializer::class)
class HCIService_BookingAssortment @JvmOverloads constructor(
    var req: HCIServiceRequest_BookingAssortment? = null,
    var res: HCIServiceResult_BookingAssortment? = null
) {
    object BookingAssortmentSerializer : GeneratedSerializer<HCIService_BookingAssortment> {
        @JvmField
        val DESCRIPTOR: PluginGeneratedSerialDescriptor

        init {
            // The count 2 and the order of addElement fix index 0 as req and index 1 as res. These
            // are the indices that deserialize matches on and write$Self encodes with.
            val desc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIService_BookingAssortment", this, 2)
            desc.addElement("req", true)
            desc.addElement("res", true)
            DESCRIPTOR = desc
        }

        override val descriptor: SerialDescriptor
            get() = DESCRIPTOR

        override fun childSerializers(): Array<KSerializer<*>> {
            // Nullable wrappers match the nullable properties, and the array order follows the
            // descriptor indices.
            return arrayOf(HCIServiceRequest_BookingAssortment.serializer().nullable, HCIServiceResult_BookingAssortment.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): HCIService_BookingAssortment {
            val desc = DESCRIPTOR
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var more = true
            var req: HCIServiceRequest_BookingAssortment? = null
            var res: HCIServiceResult_BookingAssortment? = null
            var seen1 = 0
            // Reads until decodeElementIndex returns -1. For example, input with only req sets
            // seen1 = 1, so res ends up null.
            while (more) {
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    0 -> {
                        req = composite.decodeNullableSerializableElement(desc, 0, HCIServiceRequest_BookingAssortment.serializer(), req) as HCIServiceRequest_BookingAssortment?
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        // A repeated res key decodes with the earlier value passed in as the
                        // previous value. The last one read wins in the local.
                        res = composite.decodeNullableSerializableElement(desc, 1, HCIServiceResult_BookingAssortment.serializer(), res) as HCIServiceResult_BookingAssortment?
                        seen1 = seen1 or 2
                    }
                    -1 -> more = false
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure opened by beginStructure before the instance is built.
            composite.endStructure(desc)
            return HCIService_BookingAssortment(seen1, req, res, null)
        }

        override fun serialize(encoder: Encoder, value: HCIService_BookingAssortment) {
            val desc = DESCRIPTOR
            val composite = encoder.beginStructure(desc)
            // Field output is delegated to write$Self between beginStructure and endStructure,
            // which must pair.
            `write$Self`(value, composite, desc)
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }


    companion object { 

        @JvmStatic
        fun `write$Self`(self: HCIService_BookingAssortment, output: CompositeEncoder, desc: SerialDescriptor) {
            // A true result forces req out even when null. Otherwise a null req is left out of the
            // output.
            var shouldWrite = output.shouldWriteField(desc)
            if (shouldWrite || self.req != null) output.encodeNullableSerializableElement(desc, 0, HCIServiceRequest_BookingAssortment.serializer(), self.req)
            shouldWrite = output.shouldWriteField(desc)
            // Same rule for res, asked again after req has been handled.
            if (shouldWrite || self.res != null) output.encodeNullableSerializableElement(desc, 1, HCIServiceResult_BookingAssortment.serializer(), self.res)
        }
    }

    // Used by the serializer; seen1 marks which fields were present in the input.
    constructor(seen1: Int, req: HCIServiceRequest_BookingAssortment?, res: HCIServiceResult_BookingAssortment?, serializationConstructorMarker: SerializationConstructorMarker?) : this() {
        if ((0 and seen1) != 0) throwMissingFieldException(seen1, 0, BookingAssortmentSerializer.DESCRIPTOR)
        // this() has already set both properties to null. The checks below keep a decoded value
        // only when its bit is set, so seen1 = 3 keeps both and seen1 = 0 keeps neither.
        if ((seen1 and 1) == 0) this.req = null
        else this.req = req
        if ((seen1 and 2) == 0) this.res = null
        else this.res = res
    }
}
