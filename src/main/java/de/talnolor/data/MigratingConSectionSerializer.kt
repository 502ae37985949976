/*
 * Decodes a ConSection from JSON, turning old-format objects into current section types on the way
 * in and writing the current format on the way out. An object with a "class" key is first read
 * into ConSectionSurrogate. Its stop sequence, lines and section type are then built from that
 * surrogate. Any other element goes unchanged to ConSection.serializer().
 */
package de.talnolor.data

import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ConSectionType
import de.talnolor.utils.StyleUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Reads ConSection JSON and migrates the old format, marked by a "class" key and carrying
 * "depSt" and "arrSt" fields, to the current section types.
 */
object MigratingConSectionSerializer : KSerializer<ConSection> {
    /**
     * The descriptor comes from ConSectionSerializer.instance, so this serializer reports the same
     * schema as the current-format serializer.
     */
    override val descriptor = ConSectionSerializer.instance.descriptor

    override fun deserialize(decoder: Decoder): ConSection {
        // A non-JSON decoder fails here with IllegalArgumentException; decodeJsonElement and
        // decoder.json below need a JsonDecoder.
        require(decoder is JsonDecoder)
        return when (val json: JsonElement = decoder.decodeJsonElement()) {
            is JsonObject if json.containsKey("class") -> {
                // depSt and arrSt have no defaults, so an old-format object lacking either of them
                // fails to decode at this step.
                val surrogate =
                    decoder.json.decodeFromJsonElement(ConSectionSurrogate.serializer(), json)
                val stopSequence =
                    if (json.containsKey("stops"))
                        decoder.json.decodeFromJsonElement(StopSequence.serializer(), json)
                    else
                        StopSequence(
                            stops = listOf(surrogate.depSt, surrogate.arrSt)
                        )
                // This line is only a fallback for overviewStyle and detailStyle; with no style
                // icon it is a default StyledLine.
                val line = when (val style = surrogate.style) {
                    null -> StyledLine()
                    else -> StyledLine.fromIcon(style, StyleUtils.getIvLineStyle(surrogate.gisType))
                }
                // A non-null journey alone selects JourneyConSection, which takes no name, icon or
                // lines from the surrogate.
                if (surrogate.journey != null) {
                    JourneyConSection(
                        journey = surrogate.journey,
                        conSectionType = surrogate.gisType,
                        stopSequence = stopSequence,
                        duration = surrogate.dur,
                        distance = surrogate.dist,
                        changeRating = surrogate.chgRating,
                        changeDuration = surrogate.chgDur,
                        gisData = surrogate.gisData,
                        changeDescription = surrogate.chgText,
                        sectionId = surrogate.secId,
                        messages = surrogate.msg,
                        hidden = surrogate.hidden
                    )
                } else {
                    DefaultConSection(
                        name = surrogate.name,
                        conSectionType = surrogate.gisType,
                        icon = surrogate.style ?: StyledProductIcon(),
                        overviewLine = surrogate.overviewStyle ?: line,
                        detailLine = surrogate.detailStyle ?: line,
                        stopSequence = stopSequence,
                        duration = surrogate.dur,
                        distance = surrogate.dist,
                        changeRating = surrogate.chgRating,
                        changeDuration = surrogate.chgDur,
                        gisData = surrogate.gisData,
                        changeDescription = surrogate.chgText,
                        sectionId = surrogate.secId,
                        messages = surrogate.msg,
                        hidden = surrogate.hidden
                    )
                }
            }

            else -> decoder.json.decodeFromJsonElement(ConSection.serializer(), json)
        }
    }

    /**
     * Encoding always goes through ConSection.serializer(), so a migrated section is written in
     * the current format.
     */
    override fun serialize(encoder: Encoder, value: ConSection) {
        encoder.encodeSerializableValue(ConSection.serializer(), value)
    }

    /**
     * Fields mirror the old JSON keys; absent keys fall back to dist and dur of -1, chgDur 0 and
     * chgRating NO_INFO, and these values are copied directly into the new section.
     */
    @Suppress("unused")
    @Serializable
    class ConSectionSurrogate(
        @Serializable(with = MessageListSerializer::class)
        val msg: List<Message> = listOf(),
        val name: String? = null,
        val depSt: Stop,
        val arrSt: Stop,
        val dist: Int = -1,
        val dur: Int = -1,
        val chgRating: ChangeRating = ChangeRating.NO_INFO,
        val chgDur: Int = 0,
        val chgText: String? = null,
        val secId: String? = null,
        val gisData: GisData = GisData(),
        @Serializable(with = MigrationJourneySerializer::class)
        val journey: Journey? = null,
        val gisType: ConSectionType = ConSectionType.JOURNEY,
        val hidden: Boolean = false,

        val style: StyledProductIcon? = null,
        val overviewStyle: StyledLine? = null,
        val detailStyle: StyledLine? = null
    )
}
