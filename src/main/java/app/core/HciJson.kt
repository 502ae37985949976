package app.core

import kotlinx.serialization.json.Json

/**
 * The JSON format of the journey-planner protocol: keys the model does not know are skipped, values
 * equal to their default are left out, and an unknown enum value reads as the field's default.
 */
val hciJson: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
}
