/*
 * Reads and writes HeaderLayoutDto as a JSON object with background, overlay and rows keys.
 * fromJson gathers the three values and records in a bit mask whether overlay was supplied. It
 * then calls either the primary constructor or a cached reflective constructor that fills in
 * declared defaults for missing arguments. toJson always writes all three keys.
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
import java.lang.reflect.Constructor

public class HeaderLayoutDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderLayoutDto>() {
    private val backgroundAdapter: JsonAdapter<HeaderContentDto?>
    @Volatile
    private var constructorRef: Constructor<HeaderLayoutDto>? = null
    private val options: JsonReader.Options
    private val overlayAdapter: JsonAdapter<Boolean?>
    private val rowsAdapter: JsonAdapter<List<HeaderRowDto>?>
    init {
        this.options = JsonReader.Options.of("background", "overlay", "rows")
        val emptySet = EmptySet.INSTANCE
        this.backgroundAdapter = moshi.adapter(HeaderContentDto::class.java, emptySet, "background")
        this.overlayAdapter = moshi.adapter(Boolean::class.java, emptySet, "overlay")
        val rowsType = Types.newParameterizedType(List::class.java, HeaderRowDto::class.java)
        this.rowsAdapter = moshi.adapter(rowsType, emptySet, "rows")
    }

    override fun fromJson(reader: JsonReader): HeaderLayoutDto? {
        // Placeholder passed to the constructor when overlay is absent; the mask makes the
        // constructor ignore it.
        var overlay = false
        reader.beginObject()
        // background and rows accept null, so a missing key and an explicit JSON null both end up
        // as null.
        var background: HeaderContentDto? = null
        var rows: List<HeaderRowDto>? = null
        // Each cleared bit marks a parameter with a default that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            
                0 -> {
                    background = this.backgroundAdapter.fromJson(reader)
                    continue
                }
            
                1 -> {
                    val overlayValue = this.overlayAdapter.fromJson(reader)
                    if (overlayValue == null) {
                        // overlay itself cannot be null; only its absence leads to the default.
                        throw Util.unexpectedNull("overlay", "overlay", reader)
                    }
                    
                    overlay = overlayValue
                    // -3 clears bit 1 (value 2), the bit for constructor parameter index 1, which
                    // is overlay. Example: -1 and -3 gives -3.
                    mask = mask and -3
                    continue
                }
            
                2 -> {
                    rows = this.rowsAdapter.fromJson(reader)
                    continue
                }
            
                else -> continue
            }
        }
        reader.endObject()
        // -3 means the only defaulted parameter was present, so the primary constructor is called
        // directly; the only other reachable value, -1, means overlay was missing and needs its
        // default.
        if (mask == -3) {
            return HeaderLayoutDto(background, overlay, rows)
        }
        // Use the synthetic constructor so missing values get their declared defaults
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter order must match: the three properties, then the Int mask, then the
            // marker type, with Boolean given as its primitive class.
            constructorRef = HeaderLayoutDto::class.java.getDeclaredConstructor(
              HeaderContentDto::class.java,
              Boolean::class.javaPrimitiveType,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // With mask -1, bit 1 is set, so the constructor substitutes overlay's declared default
        // for the false passed; the trailing null fills the marker slot.
        return constructorRef.newInstance(background, overlay, rows, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HeaderLayoutDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All three keys are always written, and a null background or rows goes out through the
        // nullable delegates.
        writer.beginObject()
        writer.name("background")
        this.backgroundAdapter.toJson(writer, value.background)
        writer.name("overlay")
        this.overlayAdapter.toJson(writer, value.overlay)
        writer.name("rows")
        this.rowsAdapter.toJson(writer, value.rows)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 equals the length of the fixed text.
        return buildString(37) {
            append("GeneratedJsonAdapter(HeaderLayoutDto)")
        }
    }
}
