/*
 * Converts HeaderRowDto to and from a JSON object with the keys background, height and columns.
 * fromJson reads the keys in any order into local variables and skips unknown ones. It builds the
 * object only after endObject, so a missing required key is reported once the whole object has
 * been consumed. toJson writes the three keys back in a fixed order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HeaderRowDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderRowDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background", "height", "columns")

    private val backgroundAdapter: JsonAdapter<HeaderContentDto?> = moshi.adapter(HeaderContentDto::class.java, emptySet(), "background")

    private val heightAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "height")

    /**
     * Built from the parameterized type List<HeaderContentDto> so Moshi can resolve the element
     * adapter; an empty array is accepted as an empty list.
     */
    private val columnsAdapter: JsonAdapter<List<HeaderContentDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, HeaderContentDto::class.java), emptySet(), "columns")

    override fun fromJson(reader: JsonReader): HeaderRowDto {
        var background: HeaderContentDto? = null
        // Kept as Int? so a missing key can be told apart from a real 0.
        var height: Int? = null
        var columns: List<HeaderContentDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // background is optional, and a JSON null just leaves it null.
                0 -> background = backgroundAdapter.fromJson(reader)
                // An explicit null for height or columns fails immediately, whereas an absent key
                // fails only at construction via missingProperty.
                1 -> height = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                2 -> columns = columnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns", "columns", reader)
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, because each branch overwrites its
        // local.
        return HeaderRowDto(
            background = background,
            height = height ?: throw Util.missingProperty("height", "height", reader),
            columns = columns ?: throw Util.missingProperty("columns", "columns", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HeaderRowDto?) {
        // Null input is rejected; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.name("height")
        heightAdapter.toJson(writer, value.height)
        writer.name("columns")
        columnsAdapter.toJson(writer, value.columns)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderRowDto)"
}
