package haf

import kotlinx.serialization.json.Json

/** The JSON format the app stores its data in (locations, connections) under the name the serializers use. */
object JsonConfig {
    val json: Json get() = app.core.json
}
