package de.talnolor.data

import app.core.ni4
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for List<JourneyProperty<String>>
 */
class JourneyPropertyListSerializer :
    ni4<List<JourneyProperty<String>>>(
        ListSerializer(JourneyProperty.serializer(String.serializer()))
    )
