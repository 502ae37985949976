/*
 * Maps an AnalogClockHeaderContentDto to and from a JSON object through Moshi. fromJson matches
 * each name against options to get an index and reads the value with stringAdapter or intAdapter
 * into a local nullable. Once the object has ended, it builds the DTO from color and then
 * overwrites the margins and width only where the JSON supplied them. toJson writes all six
 * snake_case names in a fixed order, so its output always holds every field.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HeaderContentDto_AnalogClockHeaderContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderContentDto.AnalogClockHeaderContentDto>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("color", "margin_bottom",
      "margin_left", "margin_right", "margin_top", "width")

  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  /**
   * A single Int adapter serves all four margins and the width.
   */
  @JvmField
  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "marginBottom")

  /**
   * A JSON null for any known key throws, and a key repeated in the input keeps its last value.
   * Example: {"color":"red","width":3} gives color red, width 3 and the four margins as the
   * constructor set them.
   */
  override fun fromJson(reader: JsonReader): HeaderContentDto.AnalogClockHeaderContentDto {
    var color: String? = null
    var marginBottom: Int? = null
    var marginLeft: Int? = null
    var marginRight: Int? = null
    var marginTop: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        1 -> marginBottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBottom",
            "margin_bottom", reader)
        2 -> marginLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginLeft",
            "margin_left", reader)
        3 -> marginRight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginRight",
            "margin_right", reader)
        4 -> marginTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginTop",
            "margin_top", reader)
        5 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject because color may appear anywhere in the object; it is the
    // sole constructor argument and so the only required key.
    val result = HeaderContentDto.AnalogClockHeaderContentDto(
        color ?: throw Util.missingProperty("color", "color", reader)
    )
    // Absent margins and width keep the values the object was created with
    result.marginBottom = marginBottom ?: result.marginBottom
    result.marginLeft = marginLeft ?: result.marginLeft
    result.marginRight = marginRight ?: result.marginRight
    result.marginTop = marginTop ?: result.marginTop
    result.width = width ?: result.width
    return result
  }

  /**
   * A null value throws instead of being written as JSON null; wrapping the adapter with
   * nullSafe() is what allows nullable values.
   */
  override fun toJson(writer: JsonWriter, value: HeaderContentDto.AnalogClockHeaderContentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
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

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("HeaderContentDto.AnalogClockHeaderContentDto")
      append(')') }
}
