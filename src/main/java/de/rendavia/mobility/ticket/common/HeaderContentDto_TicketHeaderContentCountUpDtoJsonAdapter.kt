/*
 * Reads and writes the count-up ticket header content as a JSON object with sixteen snake_case
 * keys, each mapped to a property of HeaderContentDto.TicketHeaderContentCountUpDto. The
 * constructor looks up one delegate adapter per value type and builds the key table. fromJson
 * matches each incoming key to its index in that table, collects the values into locals, then
 * copies them onto a default-constructed instance. toJson writes every property back under the
 * same keys. Three delegates serve several properties each, so a new property of an existing type
 * needs only a new key and branch.
 */
package de.rendavia.mobility.ticket.common

import haf.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

public class HeaderContentDto_TicketHeaderContentCountUpDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderContentDto.TicketHeaderContentCountUpDto>() {
    /**
     * Shared by every non-null String property: alignment, border_color and color.
     */
    private val alignmentAdapter: JsonAdapter<String>
    /**
     * Shared by bold, fading and italic, all read as non-null.
     */
    private val boldAdapter: JsonAdapter<Boolean>
    /**
     * Shared by every Int property: border_width, fading_duration, size, the four margins and
     * width.
     */
    private val borderWidthAdapter: JsonAdapter<Int>
    /**
     * Key order here defines the indices selectName returns, so the when branches in fromJson must
     * be renumbered if a name is added, removed or moved.
     */
    private val options: JsonReader.Options
    /**
     * The only delegate typed to accept null, so schemata_default is the one key whose JSON null
     * is kept rather than rejected.
     */
    private val schemaDefaultAdapter: JsonAdapter<String?>
    private val schemataAdapter: JsonAdapter<Map<Int, String>>
    init {
        this.options = JsonReader.Options.of(
          "schemata_default",
          "schemata",
          "alignment",
          "bold",
          "border_color",
          "border_width",
          "color",
          "fading",
          "fading_duration",
          "italic",
          "size",
          "margin_bottom",
          "margin_left",
          "margin_right",
          "margin_top",
          "width"
        )
        // The same set is passed to every lookup below; the last argument of each lookup is the
        // property name Moshi uses in its error messages.
        val emptySet = EmptySet.INSTANCE
        this.schemaDefaultAdapter = moshi.adapter(String::class.java, emptySet, "schemaDefault")
        // Int::class.javaObjectType gives java.lang.Integer, since a type argument such as a map
        // key cannot be a primitive.
        val schemataType = Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, String::class.java)
        this.schemataAdapter = moshi.adapter(schemataType, emptySet, "schemata")
        this.alignmentAdapter = moshi.adapter(String::class.java, emptySet, "alignment")
        this.boldAdapter = moshi.adapter(Boolean::class.java, emptySet, "bold")
        this.borderWidthAdapter = moshi.adapter(Int::class.java, emptySet, "borderWidth")
    }

    /**
     * Reads one object, and a repeated key overwrites its earlier value, so the last occurrence
     * wins. Example: {"bold":true,"margin_top":4,"extra":1} sets bold and marginTop, skips extra,
     * and leaves the other fourteen properties at their constructor values.
     */
    override fun fromJson(reader: JsonReader): HeaderContentDto.TicketHeaderContentCountUpDto? {
        reader.beginObject()
        var width: Int? = null
        var schemata: Map<Int, String>? = null
        var schemaDefault: String? = null
        var italic: Boolean? = null
        var borderColor: String? = null
        var borderWidth: Int? = null
        var color: String? = null
        var alignment: String? = null
        var bold: Boolean? = null
        var fading: Boolean? = null
        var fadingDuration: Int? = null
        var size: Int? = null
        var marginBottom: Int? = null
        var marginLeft: Int? = null
        var marginRight: Int? = null
        var marginTop: Int? = null
        // Presence is tracked separately because schemaDefault may legitimately be null: a missing
        // key keeps the default, while an explicit JSON null overwrites it with null.
        var schemaDefaultSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys have their name and value consumed together, so the reader is
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            
                0 -> {
                    schemaDefault = this.schemaDefaultAdapter.fromJson(reader)
                    schemaDefaultSet = true
                    continue
                }
            
                1 -> {
                    schemata = this.schemataAdapter.fromJson(reader)
                    if (schemata == null) {
                        // An explicit JSON null for a non-null property fails here with an error
                        // naming both the Kotlin property and the JSON key; only a missing key
                        // falls back to the default.
                        throw Util.unexpectedNull("schemata", "schemata", reader)
                    }
                    
                    continue
                }
            
                2 -> {
                    alignment = this.alignmentAdapter.fromJson(reader)
                    if (alignment == null) {
                        throw Util.unexpectedNull("alignment", "alignment", reader)
                    }
                    
                    continue
                }
            
                3 -> {
                    bold = this.boldAdapter.fromJson(reader)
                    if (bold == null) {
                        throw Util.unexpectedNull("bold", "bold", reader)
                    }
                    
                    continue
                }
            
                4 -> {
                    // The String delegate is reused, so it is this null check, not the delegate,
                    // that keeps border_color non-null.
                    borderColor = this.alignmentAdapter.fromJson(reader)
                    if (borderColor == null) {
                        throw Util.unexpectedNull("borderColor", "border_color", reader)
                    }
                    
                    continue
                }
            
                5 -> {
                    borderWidth = this.borderWidthAdapter.fromJson(reader)
                    if (borderWidth == null) {
                        throw Util.unexpectedNull("borderWidth", "border_width", reader)
                    }
                    
                    continue
                }
            
                6 -> {
                    color = this.alignmentAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                    
                    continue
                }
            
                7 -> {
                    fading = this.boldAdapter.fromJson(reader)
                    if (fading == null) {
                        throw Util.unexpectedNull("fading", "fading", reader)
                    }
                    
                    continue
                }
            
                8 -> {
                    fadingDuration = this.borderWidthAdapter.fromJson(reader)
                    if (fadingDuration == null) {
                        throw Util.unexpectedNull("fadingDuration", "fading_duration", reader)
                    }
                    
                    continue
                }
            
                9 -> {
                    italic = this.boldAdapter.fromJson(reader)
                    if (italic == null) {
                        throw Util.unexpectedNull("italic", "italic", reader)
                    }
                    
                    continue
                }
            
                10 -> {
                    size = this.borderWidthAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                    
                    continue
                }
            
                11 -> {
                    marginBottom = this.borderWidthAdapter.fromJson(reader)
                    if (marginBottom == null) {
                        throw Util.unexpectedNull("marginBottom", "margin_bottom", reader)
                    }
                    
                    continue
                }
            
                12 -> {
                    marginLeft = this.borderWidthAdapter.fromJson(reader)
                    if (marginLeft == null) {
                        throw Util.unexpectedNull("marginLeft", "margin_left", reader)
                    }
                    
                    continue
                }
            
                13 -> {
                    marginRight = this.borderWidthAdapter.fromJson(reader)
                    if (marginRight == null) {
                        throw Util.unexpectedNull("marginRight", "margin_right", reader)
                    }
                    
                    continue
                }
            
                14 -> {
                    marginTop = this.borderWidthAdapter.fromJson(reader)
                    if (marginTop == null) {
                        throw Util.unexpectedNull("marginTop", "margin_top", reader)
                    }
                    
                    continue
                }
            
                15 -> {
                    width = this.borderWidthAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                    
                    continue
                }
            
                else -> {
                }
            }
        }
        // Consumes the closing brace after the last key, leaving the reader positioned after this
        // object for the caller.
        reader.endObject()
        // Start from the defaults and only overwrite what the JSON contained
        val result = HeaderContentDto.TicketHeaderContentCountUpDto()
        // Only presence decides here, not the value, so a JSON null still replaces the default.
        if (schemaDefaultSet) {
            result.schemaDefault = schemaDefault
        }
        
        // For schemata, alignment, borderColor and color, a missing key writes the default back
        // onto itself; values that were present have already passed their null checks above.
        if (schemata == null) {
            schemata = result.schemata
        }
        
        result.schemata = schemata
        if (alignment == null) {
            alignment = result.alignment
        }
        
        result.alignment = alignment
        // The remaining properties are assigned only when read, and a null local means the key was
        // absent from the JSON.
        if (bold != null) {
            result.bold = bold
        }
        
        if (borderColor == null) {
            borderColor = result.borderColor
        }
        
        result.borderColor = borderColor
        if (borderWidth != null) {
            result.borderWidth = borderWidth
        }
        
        if (color == null) {
            color = result.color
        }
        
        result.color = color
        if (fading != null) {
            result.fading = fading
        }
        
        if (fadingDuration != null) {
            result.fadingDuration = fadingDuration
        }
        
        if (italic != null) {
            result.italic = italic
        }
        
        if (size != null) {
            result.size = size
        }
        
        if (marginBottom != null) {
            result.marginBottom = marginBottom
        }
        
        if (marginLeft != null) {
            result.marginLeft = marginLeft
        }
        
        if (marginRight != null) {
            result.marginRight = marginRight
        }
        
        if (marginTop != null) {
            result.marginTop = marginTop
        }
        
        if (width != null) {
            result.width = width
        }
        
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HeaderContentDto.TicketHeaderContentCountUpDto?) {
        // Null input is rejected here; writing a nullable value requires wrapping this adapter
        // with nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written on each call, including those still at their defaults, in the same
        // order as the options table, so the output always has sixteen keys.
        writer.beginObject()
        writer.name("schemata_default")
        this.schemaDefaultAdapter.toJson(writer, value.schemaDefault)
        writer.name("schemata")
        this.schemataAdapter.toJson(writer, value.schemata)
        writer.name("alignment")
        this.alignmentAdapter.toJson(writer, value.alignment)
        writer.name("bold")
        this.boldAdapter.toJson(writer, value.bold)
        writer.name("border_color")
        this.alignmentAdapter.toJson(writer, value.borderColor)
        writer.name("border_width")
        this.borderWidthAdapter.toJson(writer, value.borderWidth)
        writer.name("color")
        this.alignmentAdapter.toJson(writer, value.color)
        writer.name("fading")
        this.boldAdapter.toJson(writer, value.fading)
        writer.name("fading_duration")
        this.borderWidthAdapter.toJson(writer, value.fadingDuration)
        writer.name("italic")
        this.boldAdapter.toJson(writer, value.italic)
        writer.name("size")
        this.borderWidthAdapter.toJson(writer, value.size)
        writer.name("margin_bottom")
        this.borderWidthAdapter.toJson(writer, value.marginBottom)
        writer.name("margin_left")
        this.borderWidthAdapter.toJson(writer, value.marginLeft)
        writer.name("margin_right")
        this.borderWidthAdapter.toJson(writer, value.marginRight)
        writer.name("margin_top")
        this.borderWidthAdapter.toJson(writer, value.marginTop)
        writer.name("width")
        this.borderWidthAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 68 equals the length of the fixed text.
        return buildString(68) {
            append("GeneratedJsonAdapter(HeaderContentDto.TicketHeaderContentCountUpDto)")
        }
    }
}
