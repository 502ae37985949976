/*
 * Converts HeaderContentDto.Inherit to and from a JSON object holding five integer fields under
 * snake_case keys. fromJson reads each key it recognises into a nullable local and skips any other
 * key. It then builds a new Inherit with the no-argument constructor and overwrites only the
 * properties whose keys were present. toJson writes all five keys in a fixed order through the one
 * shared Int adapter.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderContentDto_InheritJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeaderContentDto.Inherit>() {
  /**
   * The option indices 0–4 are the `when` branch numbers in fromJson, so the order of these names
   * must match those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("margin_bottom", "margin_left",
      "margin_right", "margin_top", "width")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "marginBottom")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HeaderContentDto.Inherit").append(')') }

  override fun fromJson(reader: JsonReader): HeaderContentDto.Inherit {
    var marginBottom: Int? = null
    var marginLeft: Int? = null
    var marginRight: Int? = null
    var marginTop: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws here instead of falling back to the
        // default; only a missing key keeps the default.
        0 -> marginBottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBottom",
            "margin_bottom", reader)
        1 -> marginLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginLeft",
            "margin_left", reader)
        2 -> marginRight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginRight",
            "margin_right", reader)
        3 -> marginTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginTop",
            "margin_top", reader)
        4 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeaderContentDto.Inherit().apply {
      // The Elvis operator keeps the value set by the constructor when the key was absent; for
      // example, {"width":10} changes only width and leaves all four margins as constructed.
      this.marginBottom = marginBottom ?: this.marginBottom
      this.marginLeft = marginLeft ?: this.marginLeft
      this.marginRight = marginRight ?: this.marginRight
      this.marginTop = marginTop ?: this.marginTop
      this.width = width ?: this.width
    }
  }

  override fun toJson(writer: JsonWriter, value: HeaderContentDto.Inherit?) {
    // A null value is rejected here; to write JSON null, wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("margin_bottom")
    // Every field is written even when it still holds its constructed value, so the output always
    // has all five keys.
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
}
