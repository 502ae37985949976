/*
 * Converts between GyroscopeImageHeaderContentDto and a JSON object with snake_case keys, using
 * Moshi. fromJson reads keys in any order, skips unknown ones, requires key, and builds the object
 * from key alone. It then sets each margin and the width only if that key appeared. toJson writes
 * the same six keys back in a fixed order, with key first.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [HeaderContentDto.GyroscopeImageHeaderContentDto]
 */
internal class HeaderContentDto_GyroscopeImageHeaderContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderContentDto.GyroscopeImageHeaderContentDto>() {

    /**
     * The order of these names gives selectName its indices: key is 0, margin_bottom to margin_top
     * are 1 to 4, and width is 5. These must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key",
        "margin_bottom", "margin_left", "margin_right", "margin_top", "width")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * This single Int adapter is shared by the four margins and the width.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "marginBottom")

    /**
     * Locals start as null and are filled as keys arrive, so a value that appears twice keeps its
     * last occurrence.
     */
    override fun fromJson(reader: JsonReader): HeaderContentDto.GyroscopeImageHeaderContentDto? {
        var key: String? = null
        var marginBottom: Int? = null
        var marginLeft: Int? = null
        var marginRight: Int? = null
        var marginTop: Int? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = keyAdapter.fromJson(reader)
                    if (key == null) {
                        // This throws for an explicit JSON null. An absent key is reported
                        // separately, by missingProperty, after the loop.
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    marginBottom = intAdapter.fromJson(reader)
                    if (marginBottom == null) {
                        throw Util.unexpectedNull("marginBottom", "margin_bottom", reader)
                    }
                }
                2 -> {
                    marginLeft = intAdapter.fromJson(reader)
                    if (marginLeft == null) {
                        throw Util.unexpectedNull("marginLeft", "margin_left", reader)
                    }
                }
                3 -> {
                    marginRight = intAdapter.fromJson(reader)
                    if (marginRight == null) {
                        throw Util.unexpectedNull("marginRight", "margin_right", reader)
                    }
                }
                4 -> {
                    marginTop = intAdapter.fromJson(reader)
                    if (marginTop == null) {
                        throw Util.unexpectedNull("marginTop", "margin_top", reader)
                    }
                }
                5 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The constructor takes only key, so no mask or reflection is needed. The remaining
        // properties are assigned after construction.
        val result = HeaderContentDto.GyroscopeImageHeaderContentDto(
            key ?: throw Util.missingProperty("key", "key", reader)
        ).also {
            // A value that was absent keeps whatever the constructor gave. For example, input with
            // only width 120 leaves all four margins unchanged.
            it.marginBottom = marginBottom ?: it.marginBottom
            it.marginLeft = marginLeft ?: it.marginLeft
            it.marginRight = marginRight ?: it.marginRight
            it.marginTop = marginTop ?: it.marginTop
            it.width = width ?: it.width
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: HeaderContentDto.GyroscopeImageHeaderContentDto?) {
        // A null value is refused; wrapping the adapter with nullSafe writes JSON null instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, including margins and width that were absent when the
        // object was read.
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.name("margin_bottom")
        intAdapter.toJson(writer, value.marginBottom)
        writer.name("margin_left")
        intAdapter.toJson(writer, value.marginLeft)
        writer.name("margin_right")
        intAdapter.toJson(writer, value.marginRight)
        writer.name("margin_top")
        intAdapter.toJson(writer, value.marginTop)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    /**
     * The capacity of 69 equals the result's length: 21 characters for the prefix, 47 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("HeaderContentDto.GyroscopeImageHeaderContentDto")
            .append(')')
    }
}
