/*
 * Reads stored Connection JSON in either an old layout or the current one, and always writes the
 * current layout. Deserialization reads the input once as a JSON tree and checks it for the
 * "depSt" key. If the key is present, the tree is decoded into ConnectionSurrogate and its
 * short-named fields are mapped onto a new Connection. Otherwise the tree goes straight to the
 * generated Connection serializer. Old data that is read and saved again therefore ends up in the
 * current format.
 */
package de.talnolor.data

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import app.core.tariffDataFromJson

import kotlinx.serialization.json.JsonObject

/**
 * This serializer attempts to recognize old serialized data and handles it with special care.
 */
object MigratingConnectionSerializer : KSerializer<Connection> {
    /**
     * Reusing the current Connection descriptor means this serializer reports the current shape,
     * whichever layout the input had.
     */
    override val descriptor: SerialDescriptor = Connection.serializer().descriptor

    override fun deserialize(decoder: Decoder): Connection {
        // Throws IllegalArgumentException for any non-JSON decoder, because format detection needs
        // the JSON tree.
        require(decoder is JsonDecoder)
        // The element is read once as a tree, so it can be checked for a key and then decoded by
        // either serializer without reading the input again.
        val jsonTree = decoder.decodeJsonElement()

        // Only a JSON object with "depSt" takes the old branch; arrays, primitives and objects
        // without that key take the current one.
        return if (jsonTree is JsonObject && jsonTree.containsKey("depSt")) {
            // Old format, recognized by the "depSt" key
            val old = decoder.json.decodeFromJsonElement(ConnectionSurrogate.serializer(), jsonTree)
            // Most fields are copied by name mapping; ecoRating and ecoValue are merged into
            // EcoInformation, the tariff string is parsed by tariffDataFromJson, and a null
            // reservationState becomes UNKNOWN.
            Connection(
                    departureDate = old.depDate,
                    sections = old.cs,
                    duration = old.dur,
                    distance = old.dist,
                    usableTime = old.useableTime,
                    transferCount = old.trCnt,
                    operationDays = old.opDays,
                    ecoInformation = EcoInformation(old.ecoRating, old.ecoValue),
                    id = old.id,
                    gisType = old.gisType,
                    reconstructionKey = old.recKey,
                    rtBadElementIndex = old.badElIdx,
                    problemState = old.problemState,
                    alternativeState = old.altState,
                    changeRating = old.chgRating,
                    _tariff = tariffDataFromJson(old.tariffData),
                    isSearchOnTripAllowed = old.sotAllowed,
                    _checksum = old.checksum,
                    _checksumAnyDay = old.checksumAnyDay,
                    reservationState = old.reservationState ?: TalnolorDataTypes.ReservationState.UNKNOWN,
                    error = old.error,
                    isRideable = old.isRideable,
                    isReconstructed = old.isReconstructed,
                    viaLocations = old.viaLocations,
                    messages = old.msg
            )
        } else {
            // In all other cases the current format is decoded directly.
            decoder.json.decodeFromJsonElement(Connection.serializer(), jsonTree)
        }
    }

    /**
     * Writing only the current format means an old record read and saved again comes out in the
     * new layout.
     */
    override fun serialize(encoder: Encoder, value: Connection) {
        // We always write current data.
        encoder.encodeSerializableValue(Connection.serializer(), value)
    }

    /**
     * Keys missing from old JSON take these defaults, for example no trCnt gives 0. depDate, dur
     * and cs have no default, so decoding fails if any of them is absent.
     */
    @Suppress("DEPRECATION", "EXPERIMENTAL_API_USAGE")
    @Serializable
    class ConnectionSurrogate(
            val depDate: MyCalendar,
            val dur: Int,
            val useableTime: Int = -1,
            val dist: Int = -1,
            val trCnt: Int = 0,
            val opDays: OperationDays? = null,
            val ecoValue: Double = -1.0,
            val ecoRating: Int? = null,
            val id: String? = null,
            val gisType: TalnolorDataTypes.ConnectionGisType? = null,
            val recKey: String? = null,
            val badElIdx: Int = 0,
            val problemState: TalnolorDataTypes.ProblemState? = null,
            val altState: TalnolorDataTypes.Alternatives? = null,
            val chgRating: TalnolorDataTypes.ChangeRating = TalnolorDataTypes.ChangeRating.NO_INFO,
            val sotAllowed: Boolean = false,
            val checksum: String? = null,
            val checksumAnyDay: String? = null,
            val error: TalnolorDataTypes.ConnectionErrorType = TalnolorDataTypes.ConnectionErrorType.OK,
            val reservationState: TalnolorDataTypes.ReservationState? = null,
            val tariffData: String? = null,
            val cs: List<ConSection>,
            @Serializable(with = MessageListSerializer::class)
            val msg: List<Message> = emptyList(),
            val isRideable: Boolean = true,
            val isReconstructed: Boolean = false,
            val viaLocations: List<Stop> = emptyList()
    )
}
