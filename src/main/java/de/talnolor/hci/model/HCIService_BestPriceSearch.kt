/*
 * Holds an optional best-price-search request and an optional result, and converts the pair to and
 * from any kotlinx.serialization format with a hand-written GeneratedSerializer. The public req
 * and res go through delegates over the private fields _req and _res. The serializer and
 * write$Self read and fill those private fields directly, so the delegates take no part in
 * encoding or decoding. Decoding gathers each element into a local, records which elements
 * appeared in the bit mask seen1, and passes both to the four-argument constructor. Encoding
 * writes element 0 and then element 1, in descriptor order.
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
import app.core.PropertyDelegateFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = HCIService_BestPriceSearch.BestPriceSearchSerializer::class)
class HCIService_BestPriceSearch {
    /**
     * The factory receives a reference to the private backing field plus a fixed list of tag
     * strings. Every get or set of req runs through the delegate it returns, not straight to _req.
     */
    var req: HCIServiceRequest_BestPriceSearch? by PropertyDelegateFactory.create(this::_req, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    /**
     * Same scheme as req, over _res with the identical tag list.
     */
    var res: HCIServiceResult_BestPriceSearch? by PropertyDelegateFactory.create(this::_res, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    private var _req: HCIServiceRequest_BestPriceSearch? = null
    private var _res: HCIServiceResult_BestPriceSearch? = null

    @JvmOverloads
    constructor(_req: HCIServiceRequest_BestPriceSearch? = null, _res: HCIServiceResult_BestPriceSearch? = null) {
        this._req = _req
        this._res = _res
    }

    // Used by the serializer; seen1 marks which fields were present in the input.
    constructor(seen1: Int, _req: HCIServiceRequest_BestPriceSearch?, _res: HCIServiceResult_BestPriceSearch?, serializationConstructorMarker: SerializationConstructorMarker?) {
        if ((0 and seen1) != 0) throwMissingFieldException(seen1, 0, BestPriceSearchSerializer.DESCRIPTOR)
        // Bit 1 is set only when decoding met element 0. For example, input holding only res gives
        // seen1 = 2, so _req becomes null and _res takes the decoded value, while an empty object
        // (seen1 = 0) leaves both null.
        if ((seen1 and 1) == 0) this._req = null
        else this._req = _req
        if ((seen1 and 2) == 0) this._res = null
        else this._res = _res
    }

    /**
     * The descriptor's element order is the index contract shared by childSerializers, deserialize
     * and write$Self. Reordering addElement calls without changing all three would swap req and
     * res.
     */
    object BestPriceSearchSerializer : GeneratedSerializer<HCIService_BestPriceSearch> {
        @JvmField
        val DESCRIPTOR: PluginGeneratedSerialDescriptor

        init {
            val desc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIService_BestPriceSearch", this, 2)
            // The true flag marks each element optional, so input missing req or res still
            // decodes.
            desc.addElement("req", true)
            desc.addElement("res", true)
            DESCRIPTOR = desc
        }

        override val descriptor: SerialDescriptor
            get() = DESCRIPTOR

        /**
         * Each child serializer is wrapped with nullable to match the nullable field types. Array
         * position must equal the descriptor index.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(HCIServiceRequest_BestPriceSearch.serializer().nullable, HCIServiceResult_BestPriceSearch.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): HCIService_BestPriceSearch {
            val desc = DESCRIPTOR
            val composite = decoder.beginStructure(desc)
            composite.decodeSequentially()
            var more = true
            var req: HCIServiceRequest_BestPriceSearch? = null
            var res: HCIServiceResult_BestPriceSearch? = null
            var seen1 = 0
            // Formats may yield elements in any order, so each branch ORs its own bit into seen1.
            // The loop ends when decodeElementIndex returns -1, and any other unexpected index
            // aborts with UnknownFieldException.
            while (more) {
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    0 -> {
                        // The value decoded so far is passed as the previous value in case the key
                        // repeats. A later occurrence replaces the local, and ORing the same bit
                        // again leaves seen1 unchanged.
                        req = composite.decodeNullableSerializableElement(desc, 0, HCIServiceRequest_BestPriceSearch.serializer(), req) as HCIServiceRequest_BestPriceSearch?
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        res = composite.decodeNullableSerializableElement(desc, 1, HCIServiceResult_BestPriceSearch.serializer(), res) as HCIServiceResult_BestPriceSearch?
                        seen1 = seen1 or 2
                    }
                    -1 -> more = false
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(desc)
            // The extra null marker argument picks the decoding constructor instead of the public
            // one.
            return HCIService_BestPriceSearch(seen1, req, res, null)
        }

        override fun serialize(encoder: Encoder, value: HCIService_BestPriceSearch) {
            val desc = DESCRIPTOR
            val composite = encoder.beginStructure(desc)
            // Element writing is handed to write$Self, bracketed by the beginStructure and
            // endStructure calls, which must pair.
            `write$Self`(value, composite, desc)
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }


    companion object { 

        @JvmStatic
        fun `write$Self`(self: HCIService_BestPriceSearch, output: CompositeEncoder, desc: SerialDescriptor) {
            // When shouldWriteField returns true, the element is written even if null. Otherwise
            // only a non-null part is emitted, and the check is asked again before element 1.
            var shouldWrite = output.shouldWriteField(desc)
            if (shouldWrite || self._req != null) output.encodeNullableSerializableElement(desc, 0, HCIServiceRequest_BestPriceSearch.serializer(), self._req)
            shouldWrite = output.shouldWriteField(desc)
            if (shouldWrite || self._res != null) output.encodeNullableSerializableElement(desc, 1, HCIServiceResult_BestPriceSearch.serializer(), self._res)
        }
    }
}
