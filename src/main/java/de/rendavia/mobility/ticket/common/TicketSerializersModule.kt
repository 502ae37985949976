package de.rendavia.mobility.ticket.common

import kotlinx.serialization.modules.SerializersModule

/**
 * Serializers used for header types whose class discriminator is unknown or missing.
 */
val TicketSerializersModule = SerializersModule {
    // An unknown or absent header type decodes as HeaderOneDto instead of failing.
    polymorphicDefaultDeserializer(HeaderDto::class) { HeaderOneDto.serializer() }
    // Unrecognised content falls back to Inherit.
    polymorphicDefaultDeserializer(HeaderContentDto::class) { HeaderContentDto.Inherit.serializer() }
}
