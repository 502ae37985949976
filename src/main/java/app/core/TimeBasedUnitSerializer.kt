/*
 * Serializes a kotlinx-datetime time-based unit as a structure with a single `Long` element named
 * `nanoseconds` and rebuilds the unit from it. Decoding rejects unknown element indices and fails
 * when the element is absent.
 */
package app.core

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object TimeBasedUnitSerializer : KSerializer<DateTimeUnit.TimeBased> {
    val DESCRIPTOR = buildClassSerialDescriptor("TimeBased") {
        element<Long>("nanoseconds")
    }

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun deserialize(decoder: Decoder): DateTimeUnit.TimeBased {
        var nanoseconds: Long? = null
        decoder.decodeStructure(DESCRIPTOR) {
            // the result is not used; elements are always read by index
            decodeSequentially()
            while (true) {
                // Indices are read until `DECODE_DONE`, and a repeated `nanoseconds` element
                // overwrites the earlier one.
                when (val index = decodeElementIndex(DESCRIPTOR)) {
                    0 -> {
                        nanoseconds = decodeLongElement(DESCRIPTOR, index)
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Checked after the structure ends so that an absent element is reported by its name.
        if (nanoseconds == null) {
            throw MissingFieldException("nanoseconds")
        }
        // For example, JSON `{"nanoseconds":1000000000}` yields a one-second unit; the `TimeBased`
        // constructor rejects values that are not greater than zero.
        return DateTimeUnit.TimeBased(nanoseconds!!)
    }

    override fun serialize(encoder: Encoder, value: DateTimeUnit.TimeBased) {
        encoder.encodeStructure(DESCRIPTOR) {
            // Index 0 is the only element in `DESCRIPTOR`.
            encodeLongElement(DESCRIPTOR, 0, value.nanoseconds)
        }
    }
}
