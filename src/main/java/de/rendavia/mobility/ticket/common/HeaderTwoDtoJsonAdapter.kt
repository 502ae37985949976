/*
 * Reads and writes HeaderTwoDto as a JSON object with the state keys global, valid, warn, future
 * and invalid, each holding a HeaderLayoutDto, plus an integer warn_time. fromJson gathers the
 * values into local variables, requires global and builds the object from the five layouts. It
 * then applies warn_time as a separate property. toJson emits all six keys in that order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderTwoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderTwoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("global", "valid", "warn",
        "future", "invalid", "warn_time")

    private val globalAdapter: JsonAdapter<HeaderLayoutDto> = moshi.adapter(HeaderLayoutDto::class.java, emptySet(), "global")

    /**
     * A single nullable delegate is shared by valid, warn, future and invalid.
     */
    private val validAdapter: JsonAdapter<HeaderLayoutDto?> = moshi.adapter(HeaderLayoutDto::class.java, emptySet(), "valid")

    /**
     * Non-null Int delegate, so a JSON null for warn_time cannot slip through as a value.
     */
    private val warnTimeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "warnTime")

    override fun fromJson(reader: JsonReader): HeaderTwoDto {
        var global: HeaderLayoutDto? = null
        var valid: HeaderLayoutDto? = null
        var warn: HeaderLayoutDto? = null
        var future: HeaderLayoutDto? = null
        var invalid: HeaderLayoutDto? = null
        // Stays null when the key is absent, which the apply block below treats as a signal to
        // leave the default in place.
        var warnTime: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped, name and value, so unknown extra fields do
                    // not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for global fails here, while an absent global fails only at
                // construction.
                0 -> global = globalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("global", "global", reader)
                1 -> valid = validAdapter.fromJson(reader)
                2 -> warn = validAdapter.fromJson(reader)
                3 -> future = validAdapter.fromJson(reader)
                4 -> invalid = validAdapter.fromJson(reader)
                // An explicit null fails at once, while an absent key leaves warnTime null.
                5 -> warnTime = warnTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnTime", "warn_time", reader)
            }
        }
        reader.endObject()
        // global must be present; the four other layouts fall back to null when they are absent or
        // null.
        return HeaderTwoDto(
            global = global ?: throw Util.missingProperty("global", "global", reader),
            valid = valid,
            warn = warn,
            future = future,
            invalid = invalid
        ).apply {
            // For example, without warn_time the object keeps the warnTime value HeaderTwoDto sets
            // itself, and with "warn_time": 30 it becomes 30.
            this.warnTime = warnTime ?: this.warnTime
        }
    }

    override fun toJson(writer: JsonWriter, value: HeaderTwoDto?) {
        // Null input is rejected; callers needing null support use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("warn_time")
        warnTimeAdapter.toJson(writer, value.warnTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderTwoDto)"
}
