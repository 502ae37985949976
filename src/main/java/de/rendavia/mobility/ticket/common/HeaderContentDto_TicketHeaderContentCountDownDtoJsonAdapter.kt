/*
 * Converts HeaderContentDto.TicketHeaderContentCountDownDto to and from a JSON object with
 * snake_case keys, using Moshi. The adapters are built once from the Moshi instance, and several
 * are shared across fields of the same type. fromJson reads each key into a local variable and
 * then applies those values to an instance made with the no-argument constructor, so no key is
 * required. schemata_default is the only field that accepts JSON null, and a flag records whether
 * it was present. toJson writes all sixteen keys in a fixed order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import haf.JsonWriteHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class HeaderContentDto_TicketHeaderContentCountDownDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderContentDto.TicketHeaderContentCountDownDto>() {
    /**
     * The leading schemata_default and schemata entries shift every style key one index higher
     * than in the text-content adapter. For example, border_color is index 4 here, so the when
     * branches must stay in step with this list.
     */
    val options: JsonReader.Options = JsonReader.Options.of("schemata_default", "schemata", "alignment", "bold", "border_color", "border_width", "color", "fading", "fading_duration", "italic", "size", "margin_bottom", "margin_left", "margin_right", "margin_top", "width")

    /**
     * This String adapter serves only schemata_default. The other String fields use
     * alignmentAdapter.
     */
    val schemaDefaultAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schemaDefault")

    /**
     * The adapter is built for a Map whose keys are boxed Int and whose values are String.
     */
    val schemataAdapter: JsonAdapter<Map<Int, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, String::class.java), emptySet(), "schemata")

    /**
     * This adapter is reused for border_color and color as well as alignment.
     */
    val alignmentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alignment")

    val boldAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bold")

    /**
     * This adapter is shared by every Int field, from border_width through width.
     */
    val borderWidthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "borderWidth")

    /**
     * The capacity of 70 is exactly the length of the label.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(HeaderContentDto.TicketHeaderContentCountDownDto)")
    }.toString()

    override fun fromJson(reader: JsonReader): HeaderContentDto.TicketHeaderContentCountDownDto {
        // schemaDefault may legitimately be null, so this separate flag records whether the key
        // was seen at all. An explicit null can then replace the default, while an absent key
        // leaves the default alone.
        var schemaDefaultSet = false
        var schemaDefault: String? = null
        var schemata: Map<Int, String>? = null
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
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Unlike every other branch, a JSON null is accepted here and stored as null.
                    schemaDefault = schemaDefaultAdapter.fromJson(reader)
                    schemaDefaultSet = true
                }

                1 -> {
                    // schemata may be omitted, but an explicit null throws.
                    schemata = schemataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("schemata", "schemata", reader)
                }

                2 -> {
                    alignment = alignmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alignment", "alignment", reader)
                }

                3 -> {
                    bold = boldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bold", "bold", reader)
                }

                4 -> {
                    borderColor = alignmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("borderColor", "border_color", reader)
                }

                5 -> {
                    borderWidth = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("borderWidth", "border_width", reader)
                }

                6 -> {
                    color = alignmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                }

                7 -> {
                    fading = boldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fading", "fading", reader)
                }

                8 -> {
                    fadingDuration = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fadingDuration", "fading_duration", reader)
                }

                9 -> {
                    italic = boldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("italic", "italic", reader)
                }

                10 -> {
                    size = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                }

                11 -> {
                    marginBottom = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginBottom", "margin_bottom", reader)
                }

                12 -> {
                    marginLeft = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginLeft", "margin_left", reader)
                }

                13 -> {
                    marginRight = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginRight", "margin_right", reader)
                }

                14 -> {
                    marginTop = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginTop", "margin_top", reader)
                }

                15 -> {
                    width = borderWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                }
            }
        }
        reader.endObject()
        // Nothing is checked before construction, so {} yields an instance with all defaults.
        return HeaderContentDto.TicketHeaderContentCountDownDto().apply {
            // For example, {"schemata_default":null} sets schemaDefault to null. Without the key,
            // the constructor's value stays.
            if (schemaDefaultSet) {
                this.schemaDefault = schemaDefault
            }
            // For the other fields, null means the key was absent, so the value already on the
            // instance is kept.
            this.schemata = schemata ?: this.schemata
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
    override fun toJson(writer: JsonWriter, value_: HeaderContentDto.TicketHeaderContentCountDownDto?) {
        // Null is refused and not written as JSON null. Wrap with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen keys are written every time, including schemata_default, even when it holds
        // null.
        writer.beginObject()
        writer.name("schemata_default")
        schemaDefaultAdapter.toJson(writer, value_.schemaDefault)
        writer.name("schemata")
        schemataAdapter.toJson(writer, value_.schemata)
        writer.name("alignment")
        alignmentAdapter.toJson(writer, value_.alignment)
        writer.name("bold")
        boldAdapter.toJson(writer, value_.bold)
        writer.name("border_color")
        alignmentAdapter.toJson(writer, value_.borderColor)
        writer.name("border_width")
        borderWidthAdapter.toJson(writer, value_.borderWidth)
        writer.name("color")
        alignmentAdapter.toJson(writer, value_.color)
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
        // width bypasses JsonWriteHelper.writeInt, while fading_duration, size and the margins go
        // through it.
        borderWidthAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

}
