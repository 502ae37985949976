/*
 * Converts connections, journeys, stops and tariff data to and from JSON through one shared Json
 * instance. Decoding of connections and journeys goes through migrating serializers, while
 * encoding uses the generated serializers. The nullable helpers pass null through instead of
 * parsing.
 */
package app.core

import de.talnolor.data.Connection
import de.talnolor.data.Journey
import de.talnolor.data.MigratingConnectionSerializer
import de.talnolor.data.MigrationJourneySerializer
import de.talnolor.data.Stop
import de.talnolor.data.TariffData
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped rather than failing the decode.
 */
val json = Json { ignoreUnknownKeys = true }

fun connectionFromJson(jsonString: String): Connection {
    return json.decodeFromString(MigratingConnectionSerializer, jsonString)
}

fun journeyFromJson(jsonString: String): Journey {
    return json.decodeFromString(MigrationJourneySerializer, jsonString)
}

/**
 * Only null is passed through; an empty string still goes to the decoder.
 */
fun stopFromJson(jsonString: String?): Stop? {
    return jsonString?.let {
        json.decodeFromString(Stop.serializer(), it)
    }
}

fun tariffDataFromJson(jsonString: String?): TariffData? {
    // Both null and "" yield null without decoding.
    return if (!jsonString.isNullOrEmpty()) {
        json.decodeFromString(TariffData.serializer(), jsonString)
    } else {
        null
    }
}

fun connectionToJson(connection: Connection?): String? {
    return connection?.let {
        json.encodeToString(Connection.serializer(), it)
    }
}

fun journeyToJson(journey: Journey): String {
    return json.encodeToString(Journey.serializer(), journey)
}

fun stopToJson(stop: Stop?): String? {
    return stop?.let {
        json.encodeToString(Stop.serializer(), it)
    }
}
