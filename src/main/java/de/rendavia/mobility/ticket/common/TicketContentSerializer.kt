/*
 * Unwraps tickets nested under a "content" key before normal TicketDto decoding. Unwrapped
 * tickets, or ones whose "content" is null, decode from the object itself.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object TicketContentSerializer : JsonTransformingSerializer<TicketDto>(TicketDto.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Anything other than a JSON object is rejected.
        val rawTicket = element as? JsonObject
            ?: throw SerializationException("element is not a json object")

        // some tickets are wrapped by the "content" tag.
        return rawTicket["content"]?.takeIf { it !is JsonNull } ?: element
    }
}
