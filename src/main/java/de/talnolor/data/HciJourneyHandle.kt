package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The handle of a journey the journey planner named (its jid), on the day it runs. */
class HciJourneyHandle @JvmOverloads constructor(
    private val jid: String,
    private val date: MyCalendar? = null,
    private val stop: Stop? = null,
) : JourneyHandle() {
    override fun getSource(): JourneySource = JourneySource.HCI

    override fun getData(): String = jid

    override fun getReferenceDate(): MyCalendar? = date

    override fun getReferenceStop(): Stop? = stop
}

/** Stores a journey handle as its data (the journey planner's jid). */
object JourneyHandleSerializer : KSerializer<JourneyHandle> {
    override val descriptor = PrimitiveSerialDescriptor("de.talnolor.data.JourneyHandle", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JourneyHandle) = encoder.encodeString(value.data)

    override fun deserialize(decoder: Decoder): JourneyHandle = HciJourneyHandle(decoder.decodeString())
}
