package de.talnolor.data

import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for List<JourneyProperty<String>>
 */
class JourneyPropertyListSerializer :
    JsonTransformingSerializer<List<JourneyProperty<String>>>(
        ListSerializer(JourneyProperty.serializer(String.serializer()))
    )
