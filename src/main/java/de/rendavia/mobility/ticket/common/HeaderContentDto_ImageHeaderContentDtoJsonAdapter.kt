/*
 * Converts between ImageHeaderContentDto and a JSON object with snake_case keys, using Moshi.
 * Reading collects the six known keys in any order, skips unknown names, and fails if key is
 * missing or if any known key holds null. The object is built from key, and then the margins and
 * width are set on it when they were present. Writing emits all six keys in a fixed order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [HeaderContentDto.ImageHeaderContentDto]
 */
internal class HeaderContentDto_ImageHeaderContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderContentDto.ImageHeaderContentDto>() {

    /**
     * selectName returns each name's position in this list: key is 0 through width at 5. The when
     * branches in fromJson depend on exactly that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "margin_bottom", "margin_left", "margin_right",
        "margin_top", "width")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * One Int adapter is reused for all four margins and the width.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "marginBottom")

    /**
     * Each local holds null until its key is read, and this is how the code tells an absent key
     * from one that was read.
     */
    override fun fromJson(reader: JsonReader): HeaderContentDto.ImageHeaderContentDto? {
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
                        // A present but null key fails here, naming both the property and its JSON
                        // key. A key missing from the object fails at construction instead.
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
        // Construction needs only key. The other properties are set after it, so they can be
        // applied whether or not they were present in the input.
        val result = HeaderContentDto.ImageHeaderContentDto(key ?: throw Util.missingProperty("key", "key",
            reader)).also {
            // When a key was absent, the current value is assigned back unchanged. For example,
            // input with margin_left 4 alters marginLeft only.
            it.marginBottom = marginBottom ?: it.marginBottom
            it.marginLeft = marginLeft ?: it.marginLeft
            it.marginRight = marginRight ?: it.marginRight
            it.marginTop = marginTop ?: it.marginTop
            it.width = width ?: it.width
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: HeaderContentDto.ImageHeaderContentDto?) {
        if (value == null) {
            // A null value cannot be written here; an adapter wrapped with nullSafe writes JSON
            // null for it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        // Every property is written on every call, in the same order as options, so absent inputs
        // still produce all six keys.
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
     * The capacity of 60 is the exact result length: 21 characters for the prefix, 38 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("HeaderContentDto.ImageHeaderContentDto").append(')')
    }
}
