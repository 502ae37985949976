/*
 * Converts HeaderContentDto.TextContentDto to and from a JSON object with snake_case keys, using
 * Moshi. The three shared adapters are built once from the Moshi instance: one for all String
 * fields, one for all Boolean fields and one for all Int fields. fromJson gathers each key into a
 * local variable and then applies them to an instance built from the required text. Keys that are
 * absent keep the DTO's own defaults. toJson writes all fifteen keys in a fixed order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import haf.JsonWriteHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class HeaderContentDto_TextContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderContentDto.TextContentDto>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches 0
     * to 14 in fromJson depend on it, so inserting or reordering a name shifts every branch after
     * it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("text", "alignment", "bold", "border_color", "border_width", "color", "fading", "fading_duration", "italic", "size", "margin_bottom", "margin_left", "margin_right", "margin_top", "width")

    /**
     * This one String adapter also reads and writes alignment, border_color and color, not only
     * text.
     */
    val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * This adapter is shared by bold, fading and italic.
     */
    val boldAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bold")

    /**
     * This adapter is shared by every Int field: border_width, fading_duration, size, the four
     * margins and width.
     */
    val borderWidthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "borderWidth")

    /**
     * The capacity of 53 is exactly the length of the label that is appended.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(HeaderContentDto.TextContentDto)")
    }.toString()

    /**
     * Each local stays null until its key is read, so null here means "absent" and not "JSON
     * null", because an explicit null throws. If a key appears twice, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): HeaderContentDto.TextContentDto {
        var text: String? = null
        var alignment: String? = null
        var bold: Boolean? = null
        var borderColor: String? = null
        var borderWidth: Int? = null
        var color: String? = null
        var fading: Boolean? = null
        var fadingDuration: Int? = null
        var italic: Boolean? = null
        var size: Int? = null
        var marginBottom: Int? = null
        var marginLeft: Int? = null
        var marginRight: Int? = null
        var marginTop: Int? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the next selectName would
                    // land on the value of the unknown key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any known key fails here, with an error that names both the
                    // Kotlin property and the JSON key.
                    text = textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                }

                1 -> {
                    alignment = textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alignment", "alignment", reader)
                }

                2 -> {
                    bold = boldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bold", "bold", reader)
                }

                3 -> {
                    borderColor = textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("borderColor", "border_color", reader)
                }

                4 -> {
                    borderWidth = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("borderWidth", "border_width", reader)
                }

                5 -> {
                    color = textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                }

                6 -> {
                    fading = boldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fading", "fading", reader)
                }

                7 -> {
                    fadingDuration = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fadingDuration", "fading_duration", reader)
                }

                8 -> {
                    italic = boldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("italic", "italic", reader)
                }

                9 -> {
                    size = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                }

                10 -> {
                    marginBottom = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginBottom", "margin_bottom", reader)
                }

                11 -> {
                    marginLeft = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginLeft", "margin_left", reader)
                }

                12 -> {
                    marginRight = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginRight", "margin_right", reader)
                }

                13 -> {
                    marginTop = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginTop", "margin_top", reader)
                }

                14 -> {
                    width = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                }
            }
        }
        reader.endObject()
        // text is the only required key, and it is checked after the whole object has been
        // consumed. For example, {"size":12} fails with missingProperty, and {"text":null} fails
        // earlier with unexpectedNull.
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        // The constructor takes only text, and every other property falls back to the value the
        // instance already holds. For example, {"text":"A","size":12,"foo":1} sets size to 12,
        // skips foo and leaves alignment, bold and the rest at their defaults.
        return HeaderContentDto.TextContentDto(text).apply {
            this.alignment = alignment ?: this.alignment
            this.bold = bold ?: this.bold
            this.borderColor = borderColor ?: this.borderColor
            this.borderWidth = borderWidth ?: this.borderWidth
            this.color = color ?: this.color
            this.fading = fading ?: this.fading
            this.fadingDuration = fadingDuration ?: this.fadingDuration
            this.italic = italic ?: this.italic
            this.size = size ?: this.size
            this.marginBottom = marginBottom ?: this.marginBottom
            this.marginLeft = marginLeft ?: this.marginLeft
            this.marginRight = marginRight ?: this.marginRight
            this.marginTop = marginTop ?: this.marginTop
            this.width = width ?: this.width
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HeaderContentDto.TextContentDto?) {
        // A null value is rejected here and not written as JSON null, so callers that need nulls
        // must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, even when its value equals the default, so the
        // output always holds all fifteen names in the order of options.
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("alignment")
        textAdapter.toJson(writer, value_.alignment)
        writer.name("bold")
        boldAdapter.toJson(writer, value_.bold)
        writer.name("border_color")
        textAdapter.toJson(writer, value_.borderColor)
        writer.name("border_width")
        borderWidthAdapter.toJson(writer, value_.borderWidth)
        writer.name("color")
        textAdapter.toJson(writer, value_.color)
        writer.name("fading")
        boldAdapter.toJson(writer, value_.fading)
        writer.name("fading_duration")
        // writes the int value through the adapter
        JsonWriteHelper.writeInt(value_.fadingDuration, borderWidthAdapter, writer)
        writer.name("italic")
        boldAdapter.toJson(writer, value_.italic)
        writer.name("size")
        JsonWriteHelper.writeInt(value_.size, borderWidthAdapter, writer)
        writer.name("margin_bottom")
        JsonWriteHelper.writeInt(value_.marginBottom, borderWidthAdapter, writer)
        writer.name("margin_left")
        JsonWriteHelper.writeInt(value_.marginLeft, borderWidthAdapter, writer)
        writer.name("margin_right")
        JsonWriteHelper.writeInt(value_.marginRight, borderWidthAdapter, writer)
        writer.name("margin_top")
        JsonWriteHelper.writeInt(value_.marginTop, borderWidthAdapter, writer)
        writer.name("width")
        // width is written by calling the adapter directly, whereas fading_duration, size and the
        // four margins go through JsonWriteHelper.writeInt.
        borderWidthAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

}
