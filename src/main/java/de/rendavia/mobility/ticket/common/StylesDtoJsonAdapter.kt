/*
 * Maps StylesDto to and from a JSON object whose five keys, global, valid, warn, future and
 * invalid, each hold a string. fromJson walks the object once, keeps the last value for each known
 * key and skips the others. It then builds StylesDto with global required and the other four
 * optional. toJson writes all five keys in the same fixed order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StylesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StylesDto>() {
    /**
     * selectName returns the position in this list, so the numbered branches below depend on this
     * key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("global", "valid", "warn", "future", "invalid")

    private val globalAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "global")

    /**
     * Nullable counterpart of globalAdapter, reused for all four optional states.
     */
    private val validAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "valid")

    override fun fromJson(reader: JsonReader): StylesDto {
        var global: String? = null
        var valid: String? = null
        var warn: String? = null
        var future: String? = null
        var invalid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, name and value, so unknown extra fields do not
                    // break reading.
                    reader.skipValue()
                }
                // A JSON null fails here with unexpectedNull, while a missing global fails only
                // after endObject via missingProperty.
                0 -> global = globalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("global", "global", reader)
                // For the optional states, a JSON null and an absent key both give null.
                1 -> valid = validAdapter.fromJson(reader)
                2 -> warn = validAdapter.fromJson(reader)
                3 -> future = validAdapter.fromJson(reader)
                4 -> invalid = validAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StylesDto(
            global = global ?: throw Util.missingProperty("global", "global", reader),
            valid = valid,
            warn = warn,
            future = future,
            invalid = invalid
        )
    }

    override fun toJson(writer: JsonWriter, value: StylesDto?) {
        // Null input is rejected; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("global")
        globalAdapter.toJson(writer, value.global)
        writer.name("valid")
        validAdapter.toJson(writer, value.valid)
        writer.name("warn")
        validAdapter.toJson(writer, value.warn)
        writer.name("future")
        validAdapter.toJson(writer, value.future)
        writer.name("invalid")
        validAdapter.toJson(writer, value.invalid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StylesDto)"
}
