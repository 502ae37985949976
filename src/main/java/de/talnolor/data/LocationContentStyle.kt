/*
 * Holds a content template choice plus a string-to-string property map for a location, and is
 * serializable with kotlinx.serialization. It can also rebuild that pair from older Gson-style
 * JSON text. fromString simply delegates to legacyDeserialize, which reads "template" as an enum
 * name and "properties" as a flat object of string values. Any parsing failure turns into null
 * rather than an exception.
 */
package de.talnolor.data

import com.google.gson.JsonParser
import haf.JsonUtils.getStringProperty
import kotlinx.serialization.Serializable

@Serializable
class LocationContentStyle(val template: Template, val properties: Map<String, String>) {
    /**
     * The legacy parser matches these constant names exactly, so renaming one stops older JSON
     * that uses it from loading.
     */
    enum class Template {
        BOOKEE, STATION, POI
    }

    companion object {
        private const val KEY_TEMPLATE = "template"
        private const val KEY_PROPERTIES = "properties"

        const val AVAILABLE_BOOKEES = "CURRENTLY_AVAILABLE_BOOKEES"
        const val AVAILABLE_CHARGER_AMOUNT = "AVAILABLE_SLOTS_CHARGER"
        const val AVAILABLE_PARKING_AMOUNT = "AVAILABLE_SLOTS"
        const val CHARGER_AMOUNT = "SLOT_COUNT_CHARGER"
        const val DESCRIPTION = "BT"
        const val EXPECTED_RANGE_IN_METER = "EXPECTED_RANGE_IN_METER"
        const val CHARGE_LEVEL = "CHARGE_LEVEL"
        const val EMAIL = "MA"
        const val IMAGE_LINK = "IMAGE_LINK"
        const val OPENING_TIMES = "OP"
        const val PARKING_AMOUNT = "SLOT_COUNT"
        const val PHONE = "TE"
        const val PRICING_DESCRIPTION = "PRICING_DESCRIPTION"
        const val WEBSITE = "WW"

        @JvmStatic
        fun fromString(string: String): LocationContentStyle? = legacyDeserialize(string)

        // Reads the older Gson-based JSON format; returns null if it cannot be parsed
        @JvmStatic
        fun legacyDeserialize(string: String): LocationContentStyle? = try {
            // asJsonObject throws when the top-level JSON is an array or primitive; that is caught
            // below and yields null.
            val json = JsonParser.parseString(string).asJsonObject
            // valueOf is case-sensitive: "STATION" works, while "station" throws and the whole
            // result becomes null. A nested object or array as a property value makes asString
            // throw, so nothing partial is returned.
            LocationContentStyle(
                Template.valueOf(getStringProperty(json, KEY_TEMPLATE)),
                json.getAsJsonObject(KEY_PROPERTIES).entrySet().associate { (key, value) -> key to value.asString }
            )
        } catch (ignored: Exception) {
            // This also covers a missing "properties" key, since calling entrySet on the absent
            // object fails.
            null
        }
    }
}
