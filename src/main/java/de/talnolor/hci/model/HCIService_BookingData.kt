/*
 * Wraps an optional booking-data request and an optional result, and converts the pair through
 * kotlinx.serialization via the nested BookingDataSerializer. Both parts are public mutable
 * constructor properties, and the serializer reads and writes them directly. Decoding records each
 * element it meets in the bit mask seen1 and builds the instance through the four-argument
 * constructor. Encoding goes through the companion's write$Self, element 0 then element 1.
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

@Serializable(with = HCIService_BookingData.BookingDataSerializer::class)
class HCIService_BookingData @JvmOverloads constructor(var req: HCIServiceRequest_BookingData? = null, var res: HCIServiceResult_BookingData? = null) {

    object BookingDataSerializer : GeneratedSerializer<HCIService_BookingData> {
        @JvmField
        val DESCRIPTOR: PluginGeneratedSerialDescriptor

        init {
            // The serial name and the two elements in this order define the indices 0 = req and 1
            // = res. Every other method in the serializer depends on these indices.
            val desc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIService_BookingData", this, 2)
            desc.addElement("req", true)
            // Marked optional, so an input lacking res decodes without error.
            desc.addElement("res", true)
            DESCRIPTOR = desc
        }

        override val descriptor: SerialDescriptor
            get() = DESCRIPTOR

        override fun childSerializers(): Array<KSerializer<*>> {
            // Must list the serializers in descriptor index order, each made nullable to allow
            // explicit null values.
            return arrayOf(HCIServiceRequest_BookingData.serializer().nullable, HCIServiceResult_BookingData.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): HCIService_BookingData {
            val desc = DESCRIPTOR
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var more = true
            var req: HCIServiceRequest_BookingData? = null
            var res: HCIServiceResult_BookingData? = null
            var seen1 = 0
            while (more) {
                // Elements may arrive in any order until -1 signals the end. An index outside 0
                // and 1 aborts with UnknownFieldException.
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    0 -> {
                        // An explicit null still sets bit 1, so "req": null and a missing req both
                        // leave req null but differ in seen1.
                        req = composite.decodeNullableSerializableElement(desc, 0, HCIServiceRequest_BookingData.serializer(), req) as HCIServiceRequest_BookingData?
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        res = composite.decodeNullableSerializableElement(desc, 1, HCIServiceResult_BookingData.serializer(), res) as HCIServiceResult_BookingData?
                        seen1 = seen1 or 2
                    }
                    -1 -> more = false
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(desc)
            // The null final argument routes to the decoding constructor, which receives seen1
            // together with both decoded locals.
            return HCIService_BookingData(seen1, req, res, null)
        }

        override fun serialize(encoder: Encoder, value: HCIService_BookingData) {
            val desc = DESCRIPTOR
            val composite = encoder.beginStructure(desc)
            `write$Self`(value, composite, desc)
            // Ends the structure that beginStructure opened once write$Self has emitted the
            // elements.
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }


    companion object { 

        @JvmStatic
        fun `write$Self`(self: HCIService_BookingData, output: CompositeEncoder, desc: SerialDescriptor) {
            // If shouldWriteField returns false, a null req is skipped entirely. A non-null req is
            // always written.
            var shouldWrite = output.shouldWriteField(desc)
            if (shouldWrite || self.req != null) output.encodeNullableSerializableElement(desc, 0, HCIServiceRequest_BookingData.serializer(), self.req)
            shouldWrite = output.shouldWriteField(desc)
            // The check is repeated for res, so each element is decided separately.
            if (shouldWrite || self.res != null) output.encodeNullableSerializableElement(desc, 1, HCIServiceResult_BookingData.serializer(), self.res)
        }
    }

    // Used by the serializer; seen1 marks which fields were present in the input.
    constructor(seen1: Int, req: HCIServiceRequest_BookingData?, res: HCIServiceResult_BookingData?, serializationConstructorMarker: SerializationConstructorMarker?) : this() {
        if ((0 and seen1) != 0) throwMissingFieldException(seen1, 0, BookingDataSerializer.DESCRIPTOR)
        // Runs after this() has nulled both properties. For example, seen1 = 2 keeps the decoded
        // res and sets req to null.
        if ((seen1 and 1) == 0) this.req = null
        else this.req = req
        if ((seen1 and 2) == 0) this.res = null
        else this.res = res
    }
}
