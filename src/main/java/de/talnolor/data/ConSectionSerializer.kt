/*
 * Chooses the ConSection subtype from the JSON content alone, so the input needs no type
 * discriminator.
 */
package de.talnolor.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object ConSectionSerializer :
    JsonContentPolymorphicSerializer<ConSection>(ConSection::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ConSection> {

        // Only the presence of a "journey" key counts, not its value; arrays and primitives get
        // the default.
        return if (element is JsonObject && element.containsKey("journey")) {
            JourneyConSection.serializer()
        } else {
            DefaultConSection.serializer()
        }
    }
}
