/*
 * Carries an Int delay total, an optional name and two Int counts, and converts them to and from
 * kotlinx.serialization formats. Serializer.deserialize reads elements by index in any order and
 * records in a bit mask which ones arrived. It then passes the values and the mask to the
 * secondary constructor, which resets any value without a bit to its default. serialize opens a
 * structure and lets write$Self emit the fields, skipping those equal to their default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.encoding.Decoder
import app.core.EmptyTypeParametersSerializers
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import app.core.PluginExceptions
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.core.PropertyDelegateFactory
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import app.core.SerializerUtilsKt2
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * The hand-written Serializer below does the work, so a new property needs matching indices in the
 * descriptor, childSerializers, deserialize, the secondary constructor and write$Self.
 */
@Serializable(with = HCIJourneyDelaySummary.Serializer::class)
open class HCIJourneyDelaySummary @JvmOverloads constructor(
    private var _cumulatedDelay: Int = 0,
    private var _name: String? = null,
    private var _numTrains: Int = 0,
    private var _numTrainsOnTime: Int = 0,
) {
    /**
     * Public accessor over _cumulatedDelay through a delegate given the default 0; the serializer
     * skips these accessors and uses the private fields directly.
     */
    var cumulatedDelay: Int by PropertyDelegateFactory.delegate(0, ::_cumulatedDelay, "SNCF.1")
    var name: String? by PropertyDelegateFactory.nullableDelegate(::_name, "SNCF.1")
    var numTrains: Int by PropertyDelegateFactory.delegate(0, ::_numTrains, "SNCF.1")
    var numTrainsOnTime: Int by PropertyDelegateFactory.delegate(0, ::_numTrainsOnTime, "SNCF.1")

    // Used by the deserializer: fields whose bit is not set in seen1 fall back to their defaults.
    constructor(
        seen1: Int,
        _cumulatedDelay: Int,
        _name: String?,
        _numTrains: Int,
        _numTrainsOnTime: Int,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : this(
        if ((seen1 and 1) == 0) 0 else _cumulatedDelay,
        if ((seen1 and 2) == 0) null else _name,
        if ((seen1 and 4) == 0) 0 else _numTrains,
        if ((seen1 and 8) == 0) 0 else _numTrainsOnTime,
    ) {
        if ((seen1 and 0) != 0) {
            PluginExceptions.throwMissingFieldException(seen1, 0, Serializer.descriptor)
        }
    }

    object Serializer : GeneratedSerializer<HCIJourneyDelaySummary> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyDelaySummary", this, 4).apply {
                addElement("cumulatedDelay", true)
                addElement("name", true)
                addElement("numTrains", true)
                addElement("numTrainsOnTime", true)

            }

        /**
         * Order must follow the descriptor indices: index 1 is the nullable String, the other
         * three are Ints.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                IntSerializer,
                SerializerUtilsKt2.makeNullable(StringSerializer),
                IntSerializer,
                IntSerializer
            )
        }

        override fun deserialize(decoder: Decoder): HCIJourneyDelaySummary {
            val dec = decoder.beginStructure(descriptor)
            dec.decodeSequentially()
            var output_cumulatedDelay = 0
            var output_name: String? = null
            var output_numTrains = 0
            var output_numTrainsOnTime = 0
            // Mask of arrived elements, with index n setting bit 1 shl n; input holding only name
            // and numTrains ends at 0x2 or 0x4 = 6, so cumulatedDelay and numTrainsOnTime come out
            // as 0.
            var readProperties = 0
            var readerLoopRunning = true
            while (readerLoopRunning) {
                // Indices outside 0 to 3 throw UnknownFieldException instead of being
                // skipped.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    // -1 marks the end of the structure
                    -1 -> readerLoopRunning = false
                    0 -> {
                        // A repeated index replaces the earlier value, and setting its mask bit a
                        // second time changes nothing.
                        output_cumulatedDelay = dec.decodeIntElement(descriptor, 0)
                        readProperties = readProperties or 0x1
                    }

                    1 -> {
                        output_name = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, output_name)
                        readProperties = readProperties or 0x2
                    }

                    2 -> {
                        output_numTrains = dec.decodeIntElement(descriptor, 2)
                        readProperties = readProperties or 0x4
                    }

                    3 -> {
                        output_numTrainsOnTime = dec.decodeIntElement(descriptor, 3)
                        readProperties = readProperties or 0x8
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            dec.endStructure(descriptor)
            // The mask, not the placeholder values, decides what survives, and the null marker
            // only selects the deserializing constructor.
            return HCIJourneyDelaySummary(
                readProperties,
                output_cumulatedDelay,
                output_name,
                output_numTrains,
                output_numTrainsOnTime,
                null,
            )
        }

        override fun serialize(encoder: Encoder, value: HCIJourneyDelaySummary) {
            val output = encoder.beginStructure(descriptor)
            // write$Self must run between beginStructure and endStructure, because it writes into
            // the composite encoder those calls open.
            HCIJourneyDelaySummary.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EmptyTypeParametersSerializers.EMPTY_SERIALIZER_ARRAY
        }

    }

    companion object {

        @JvmStatic
        fun `write$Self`(
            `self`: HCIJourneyDelaySummary,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // A field is written only if output.shouldWriteField returns true or the field differs
            // from its default; a numTrains of 0 is then left out, and a reader gets 0 back from
            // the default anyway.
            if (output.shouldWriteField(serialDesc) || `self`._cumulatedDelay != 0) {
                output.writeInt32Field(0, `self`._cumulatedDelay, serialDesc)
            }
            if (output.shouldWriteField(serialDesc) || `self`._name != null) {
                output.writeMessageField(serialDesc, 1, StringSerializer, `self`._name)
            }
            if (output.shouldWriteField(serialDesc) || `self`._numTrains != 0) {
                output.writeInt32Field(2, `self`._numTrains, serialDesc)
            }
            if (output.shouldWriteField(serialDesc) || `self`._numTrainsOnTime != 0) {
                output.writeInt32Field(3, `self`._numTrainsOnTime, serialDesc)
            }
        }
    }
}
