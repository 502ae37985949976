/*
 * Reads stored journeys in either of two JSON shapes and always writes the current one.
 * Deserialization decodes the raw JSON element first and picks a path by its shape. Objects with a
 * "product" key go straight to the generated Journey serializer. Anything else is decoded into a
 * flat surrogate and rebuilt as a Journey, so old data is upgraded the first time it is read. The
 * serializer works only with a JSON decoder.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonObject

object MigrationJourneySerializer : KSerializer<Journey> {

    override fun deserialize(decoder: Decoder): Journey {
        // The cast throws ClassCastException under any non-JSON format, so this serializer is tied
        // to kotlinx JSON.
        val recordDecoder = decoder as JsonDecoder
        val jsonElement = recordDecoder.decodeJsonElement()

        // Anything that is not an object holding "product" takes the old path. That includes
        // arrays and primitives, which the surrogate decode then rejects. For example,
        // {"name":"X","cls":4} has no "product", so it becomes a surrogate with productClass 4.
        return if (jsonElement is JsonObject && jsonElement.containsKey("product")) {
            // New format: deserialize normally
            recordDecoder.json.decodeFromJsonElement(Journey.serializer(), jsonElement)
        } else {
            // Old format: deserialize with the surrogate and convert to a new journey
            val oldFormatJourney = recordDecoder.json.decodeFromJsonElement(MigrationJourneyProductSurrogate.serializer(), jsonElement)
            oldFormatJourney.toJourney()
        }
    }

    override fun serialize(encoder: Encoder, value: Journey) {
        // Writes only the new nested shape, so a migrated record loses its flat layout when saved
        // again.
        encoder.encodeSerializableValue(Journey.serializer(), value)
    }

    /**
     * The reported descriptor is the surrogate's, not Journey's.
     */
    override val descriptor: SerialDescriptor = MigrationJourneyProductSurrogate.serializer().descriptor

    /**
     * JsonNames accepts the short old keys, such as "cls" or "op", alongside the property names
     * when reading. Every field has a default, so missing keys do not fail.
     */
    @Serializable
    data class MigrationJourneyProductSurrogate(
        val name: String? = null,
        val id: String? = null,
        @JsonNames("style") val icon: StyledProductIcon = StyledProductIcon(),
        val lineId: String? = null,
        @JsonNames("line") val lineNumber: String? = null,
        @JsonNames("nr") val journeyNumber: String? = null,
        @JsonNames("cat") val category: String? = null,
        @JsonNames("cls") val productClass: Int = 0,
        @JsonNames("op")
        @Serializable(with = OperatorSerializer::class)
        val operator: Operator? = null,
        @JsonNames("stats") val statistics: ProductStatistics? = null,
        @Serializable(with = MessageListSerializer::class)
        private val messages: List<Message> = emptyList(),
        val himMessageIds: List<String> = emptyList(),
        val problemState: TalnolorDataTypes.ProblemState? = null,
        @JsonNames("org") val origin: String? = null,
        @JsonNames("dest") val destination: String? = null,
        @JsonNames("freq") val frequency: JourneyFrequency? = null,
        val subscribable: Boolean = false,
        @Serializable(with = JourneyHandleSerializer::class)
        val handle: JourneyHandle? = null,
        val isAllStopsAvailable: Boolean = false,
        val hasStopSequenceLoaded: Boolean = false,
        val allStops: StopSequence? = null,
        val position: GeoPoint? = null,
        val imageUrls: List<String> = emptyList(),
        val overviewStyle: StyledLine = StyledLine.fromIconSolid(icon),
        val detailStyle: StyledLine = StyledLine.fromIconSolid(icon)
    ) {

        // Moves the product fields into a nested Product and renames subscribable to
        // isSubscribable and isAllStopsAvailable to isStopsAvailable. hasStopSequenceLoaded and
        // allStops are not passed on.
        fun toJourney() = Journey(
            product = Product(
                name = name,
                id = id,
                icon = icon,
                lineId = lineId,
                lineNumber = lineNumber,
                journeyNumber = journeyNumber,
                category = category,
                productClass = productClass,
                operator = operator,
                statistics = statistics,
                messages = messages,
                himMessageIds = himMessageIds
            ),
            problemState = problemState,
            origin = origin,
            destination = destination,
            frequency = frequency,
            isSubscribable = subscribable,
            handle = handle,
            isStopsAvailable = isAllStopsAvailable,
            position = position,
            imageUrls = imageUrls,
            overviewStyle = overviewStyle,
            detailStyle = detailStyle
        )
    }
}
