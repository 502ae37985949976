/*
 * Maps MyCalendar to and from one JSON string, so it is stored as a plain value rather than a
 * nested object.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialize to a string representation of the calendar in iso 8601 format and deserialize with MyCalendar.fromIso8601
 */
object MyCalendarSerializer : KSerializer<MyCalendar> {

    /**
     * Declaring a primitive STRING kind matches the decodeString and encodeString calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MyCalendar", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MyCalendar {
        val iso = decoder.decodeString()
        return MyCalendar.fromIso8601(iso)
    }

    override fun serialize(encoder: Encoder, value: MyCalendar) {
        // Its output must parse with fromIso8601 for values to survive a round trip.
        encoder.encodeString(value.getISO8601DateTime(true))
    }
}
