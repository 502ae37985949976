/*
 * Configures the shared Json decoder to skip unknown keys, omit explicit nulls, and put the ticket
 * serializers ahead of existing ones.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.plus

object JsonConfigLambda : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
        builder.serializersModule = TicketSerializersModule + builder.serializersModule
    }
}
