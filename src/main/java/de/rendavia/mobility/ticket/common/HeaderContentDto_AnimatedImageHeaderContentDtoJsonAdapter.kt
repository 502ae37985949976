/*
 * Maps an AnimatedImageHeaderContentDto to and from a JSON object through Moshi, handing the
 * nested animation value to the AnimationDto adapter obtained from Moshi. fromJson reads each
 * known name into a local nullable. After the object has ended, it requires both key and animation
 * and then applies the margins and width only where they were present. toJson always writes all
 * seven names in the same order as options.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HeaderContentDto_AnimatedImageHeaderContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderContentDto.AnimatedImageHeaderContentDto>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("key", "animation",
      "margin_bottom", "margin_left", "margin_right", "margin_top", "width")

  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @JvmField
  public val animationDtoAdapter: JsonAdapter<AnimationDto> = moshi.adapter(AnimationDto::class.java,
      emptySet(), "animation")

  @JvmField
  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "marginBottom")

  /**
   * Fails on a JSON null for any known key, or when key or animation is absent. Example:
   * {"key":"k","animation":{…},"margin_top":8} gives marginTop 8 and leaves the other margins and
   * the width as constructed.
   */
  override fun fromJson(reader: JsonReader): HeaderContentDto.AnimatedImageHeaderContentDto {
    var key: String? = null
    var animation: AnimationDto? = null
    var marginBottom: Int? = null
    var marginLeft: Int? = null
    var marginRight: Int? = null
    var marginTop: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> animation = animationDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animation", "animation",
            reader)
        2 -> marginBottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBottom",
            "margin_bottom", reader)
        3 -> marginLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginLeft",
            "margin_left", reader)
        4 -> marginRight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginRight",
            "margin_right", reader)
        5 -> marginTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginTop",
            "margin_top", reader)
        6 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, including a nested object or array, so an unknown
          // key with structured content does not break the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // key is checked before animation, so when both are missing the error names key.
    val result = HeaderContentDto.AnimatedImageHeaderContentDto(
        key ?: throw Util.missingProperty("key", "key", reader),
        animation ?: throw Util.missingProperty("animation", "animation", reader)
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
   * A null value throws; nullable values are written by wrapping this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: HeaderContentDto.AnimatedImageHeaderContentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("animation")
    // The animation is written as a nested JSON value between key and the margins.
    animationDtoAdapter.toJson(writer, value.animation)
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

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("HeaderContentDto.AnimatedImageHeaderContentDto")
      append(')') }
}
