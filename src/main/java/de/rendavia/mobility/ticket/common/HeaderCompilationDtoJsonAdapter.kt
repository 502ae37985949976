/*
 * Converts a header compilation made of five header content parts (background, left, top, right
 * and bottom) to and from JSON. Each part is read with one shared nested adapter, and a part that
 * is null or missing is not rejected. A bit mask tracks which of left, top, right and bottom were
 * present. It decides between the direct constructor and a reflectively found default-arguments
 * constructor, which is cached after the first lookup.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderCompilationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderCompilationDto>() {
    public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("HeaderCompilationDto").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("background", "left", "top", "right", "bottom")

    private val headerContentAdapter: JsonAdapter<HeaderContentDto> = moshi.adapter(HeaderContentDto::class.java, emptySet(), "background")

    @Volatile
    private var constructorRef: Constructor<HeaderCompilationDto>? = null

    override fun fromJson(reader: JsonReader): HeaderCompilationDto {
        var background: HeaderContentDto? = null
        var left: HeaderContentDto? = null
        var top: HeaderContentDto? = null
        var right: HeaderContentDto? = null
        var bottom: HeaderContentDto? = null
        reader.beginObject()

        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Background clears no bit, so its presence never affects which constructor is
                // chosen; if it is absent, it is passed as null.
                0 -> background = headerContentAdapter.fromJson(reader)
                1 -> {
                    left = headerContentAdapter.fromJson(reader)
                    // Reading a field clears its bit even when the value was JSON null, so an
                    // explicit null counts as supplied and overrides any default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    top = headerContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    right = headerContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bottom = headerContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is the mask with bits 1 to 4 cleared, meaning all four sides were read; for
        // example, reading only left and top gives 0xfffffff9, which takes the reflective path so
        // that right and bottom use their defaults.
        if (mask0 == 0xffffffe1.toInt()) {
            return HeaderCompilationDto(background, left, top, right, bottom)
        }
        val localConstructor: Constructor<HeaderCompilationDto>? = constructorRef
        // The first call without all four sides looks up the constructor and stores it, and later
        // calls reuse the stored reference.
        return if (localConstructor == null) {
            val constructor =
                HeaderCompilationDto::class.java.getDeclaredConstructor(
                    HeaderContentDto::class.java, HeaderContentDto::class.java, HeaderContentDto::class.java, HeaderContentDto::class.java, HeaderContentDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(
                background,
                left,
                top,
                right,
                bottom,
                mask0,
                null)
        } else {
            localConstructor.newInstance(
                background,
                left,
                top,
                right,
                bottom,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeaderCompilationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five names in a fixed order, including parts that are null, and leaves null
        // handling to the nested adapter.
        writer.beginObject()
        writer.name("background")
        headerContentAdapter.toJson(writer, value_.background)
        writer.name("left")
        headerContentAdapter.toJson(writer, value_.left)
        writer.name("top")
        headerContentAdapter.toJson(writer, value_.top)
        writer.name("right")
        headerContentAdapter.toJson(writer, value_.right)
        writer.name("bottom")
        headerContentAdapter.toJson(writer, value_.bottom)
        writer.endObject()
    }
}
