package de.talnolor.data

import kotlinx.serialization.json.JsonTransformingSerializer as ni4
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for List<JourneyProperty<String>>
 */
class JourneyPropertyListSerializer :
    ni4<List<JourneyProperty<String>>>(
        ListSerializer(JourneyProperty.serializer(String.serializer()))
    )
