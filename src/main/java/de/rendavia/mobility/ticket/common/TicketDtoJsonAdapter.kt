/*
 * Converts TicketDto objects to and from JSON with Moshi, handing each of the five fields to an
 * adapter that is fetched once from the supplied Moshi when this adapter is built. fromJson reads
 * the keys in any order into locals and records in a bitmask which defaultable fields arrived. It
 * then calls either the plain constructor or a reflective one that fills defaults. toJson writes
 * all five keys in a fixed order. Unknown keys are skipped, and a repeated key overwrites the
 * earlier value.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketDto>() {
    /**
     * selectName returns the position of a matched name in this list, so this order must stay in
     * step with branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "header", "images",
        "styles", "pages")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val headerDtoAdapter: JsonAdapter<HeaderDto> =
        moshi.adapter(HeaderDto::class.java, emptySet(), "header")

    private val imagesAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "images")

    private val stylesDtoAdapter: JsonAdapter<StylesDto> =
        moshi.adapter(StylesDto::class.java, emptySet(), "styles")

    private val pagesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "pages")

    /**
     * Caches the reflective lookup of the constructor that takes defaults. Volatile lets other
     * threads see the cached value. If two first calls run at once, each may do the lookup, and
     * the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<TicketDto>? = null

    override fun fromJson(reader: JsonReader): TicketDto {
        var type: String? = null
        var header: HeaderDto? = null
        var images: Map<String, String>? = null
        var styles: StylesDto? = null
        var pages: List<String>? = null
        // All bits start set. Bit 0 is cleared when "type" is read and bit 2 when "images" is
        // read; no other field touches the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // A JSON null for "type" still clears the bit, so it yields a null type rather
                    // than the default.
                    mask0 = mask0 and 0x1.inv()
                }
                // header, styles and pages must be present and non-null. A null value throws here,
                // and a missing key throws after the loop.
                1 -> header = headerDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
                    "header", reader)
                2 -> {
                    images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                        "images", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> styles = stylesDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles",
                    "styles", reader)
                4 -> pages = pagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
                    "pages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, which means both type and images were read.
        // In that case the cast of images holds, because bit 2 is cleared only after a non-null
        // map was assigned.
        return if (mask0 == 0xFFFFFFFA.toInt()) {
            TicketDto(
                type = type,
                header = header ?: throw Util.missingProperty("header_", "header", reader),
                images = images as Map<String, String>,
                styles = styles ?: throw Util.missingProperty("styles", "styles", reader),
                pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
            )
        } else {
            // Otherwise the mask still has bit 0 or bit 2 set. For example, it is 0xFFFFFFFE when
            // only type arrived and -1 when neither did. Passed with the marker, this mask tells
            // the constructor which parameters take their defaults.
            val localConstructor: Constructor<TicketDto> = this.constructorRef ?:
            TicketDto::class.java.getDeclaredConstructor(String::class.java, HeaderDto::class.java,
                Map::class.java, StylesDto::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                type,
                header ?: throw Util.missingProperty("header_", "header", reader),
                images,
                styles ?: throw Util.missingProperty("styles", "styles", reader),
                pages ?: throw Util.missingProperty("pages", "pages", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order every time, whatever the values.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("header")
        headerDtoAdapter.toJson(writer, value_.header)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("styles")
        stylesDtoAdapter.toJson(writer, value_.styles)
        writer.name("pages")
        pagesAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TicketDto").append(')')
    }

}
