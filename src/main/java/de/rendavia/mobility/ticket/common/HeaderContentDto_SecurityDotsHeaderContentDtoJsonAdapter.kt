/*
 * Converts HeaderContentDto.SecurityDotsHeaderContentDto to and from JSON. fromJson collects each
 * recognised key into a nullable local and records in mask0 whether the single optional
 * constructor parameter, directionReversed, was given. When it was given, the class is built with
 * a normal constructor call. Otherwise the adapter looks up Kotlin's synthetic defaults
 * constructor once by reflection and reuses it, so the class's own default is applied. In both
 * cases the five margin and width properties are set after construction, and only when their keys
 * were present. toJson always writes all thirteen keys.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.rendavia.mobility.ticket.common.HeaderContentDto.SecurityDotsHeaderContentDto
import java.lang.reflect.Constructor

class HeaderContentDto_SecurityDotsHeaderContentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeaderContentDto.SecurityDotsHeaderContentDto>() {
  /**
   * Indices 0–7 are constructor parameters and indices 8–12 are mutable properties set after
   * construction; the `when` branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color_default",
      "color_active", "size_default", "size_active", "speed", "directionReversed", "count",
      "distance", "margin_bottom", "margin_left", "margin_right", "margin_top", "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "colorDefault")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "sizeDefault")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "speed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "directionReversed")

  @Volatile
  private var constructorRef: Constructor<SecurityDotsHeaderContentDto>? = null

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("HeaderContentDto.SecurityDotsHeaderContentDto").append(')') }

  override fun fromJson(reader: JsonReader): SecurityDotsHeaderContentDto {
    var colorDefault: String? = null
    var colorActive: String? = null
    var sizeDefault: Int? = null
    var sizeActive: Int? = null
    var speed: Float? = null
    // This starts as false rather than null, so the later `!!` cannot fail; when the key is
    // absent, the false here is only a placeholder that the defaults constructor ignores.
    var directionReversed: Boolean? = false
    var count: Int? = null
    var distance: Int? = null
    var marginBottom: Int? = null
    var marginLeft: Int? = null
    var marginRight: Int? = null
    var marginTop: Int? = null
    var width: Int? = null
    // All bits start set, meaning "use the default". Bit 5 stands for directionReversed, the sixth
    // constructor parameter at index 5. It is the only bit the parse loop ever clears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          colorDefault = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorDefault",
              "color_default", reader)
        }
        1 -> {
          colorActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorActive",
              "color_active", reader)
        }
        2 -> {
          sizeDefault = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeDefault",
              "size_default", reader)
        }
        3 -> {
          sizeActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeActive",
              "size_active", reader)
        }
        4 -> {
          speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed",
              reader)
        }
        5 -> {
          // A JSON null throws, so once a value is read it is never null.
          directionReversed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("directionReversed", "directionReversed", reader)
          // Clear bit 5 of the mask: "directionReversed" was given and its default is not needed.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        }
        7 -> {
          distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
        }
        // The margin and width keys do not touch mask0, because they are properties assigned after
        // construction and not constructor parameters.
        8 -> marginBottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBottom",
            "margin_bottom", reader)
        9 -> marginLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginLeft",
            "margin_left", reader)
        10 -> marginRight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginRight",
            "margin_right", reader)
        11 -> marginTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginTop",
            "margin_top", reader)
        12 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffdf is -1 with bit 5 cleared, so this branch runs only when directionReversed
    // appeared in the JSON. Input without that key leaves mask0 at -1 and takes the reflective
    // branch.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SecurityDotsHeaderContentDto(
        colorDefault = colorDefault ?: throw Util.missingProperty("colorDefault", "color_default",
            reader),
        colorActive = colorActive ?: throw Util.missingProperty("colorActive", "color_active",
            reader),
        sizeDefault = sizeDefault ?: throw Util.missingProperty("sizeDefault", "size_default",
            reader),
        sizeActive = sizeActive ?: throw Util.missingProperty("sizeActive", "size_active", reader),
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
        directionReversed = directionReversed!!,
        count = count ?: throw Util.missingProperty("count", "count", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
      ).apply {
        // A key that is absent keeps the value the constructor gave that property.
        this.marginBottom = marginBottom ?: this.marginBottom
        this.marginLeft = marginLeft ?: this.marginLeft
        this.marginRight = marginRight ?: this.marginRight
        this.marginTop = marginTop ?: this.marginTop
        this.width = width ?: this.width
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The lookup is by eight declared parameter types, then an extra int for the default mask,
        // then the marker class; this is the signature Kotlin gives the synthetic defaults
        // constructor.
        localConstructor = SecurityDotsHeaderContentDto::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also{ constructorRef = it }
      }
      // The arguments are evaluated in order, so the first missing required property in
      // declaration order is the one reported. With bit 5 set, the constructor replaces the
      // placeholder false with the class default for directionReversed.
      val result = localConstructor.newInstance(
          colorDefault ?: throw Util.missingProperty("colorDefault", "color_default", reader),
          colorActive ?: throw Util.missingProperty("colorActive", "color_active", reader),
          sizeDefault ?: throw Util.missingProperty("sizeDefault", "size_default", reader),
          sizeActive ?: throw Util.missingProperty("sizeActive", "size_active", reader),
          speed ?: throw Util.missingProperty("speed", "speed", reader),
          directionReversed,
          count ?: throw Util.missingProperty("count", "count", reader),
          distance ?: throw Util.missingProperty("distance", "distance", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
      // The same conditional property assignment as the direct branch applies, so both paths give
      // equal results for the same margin keys.
      return result.apply {
        this.marginBottom = marginBottom ?: this.marginBottom
        this.marginLeft = marginLeft ?: this.marginLeft
        this.marginRight = marginRight ?: this.marginRight
        this.marginTop = marginTop ?: this.marginTop
        this.width = width ?: this.width
      }
    }
  }

  /**
   * Passing a null value throws; to write JSON null, wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SecurityDotsHeaderContentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen keys are written in a fixed order, including fields that still hold default
    // values.
    writer.beginObject()
    writer.name("color_default")
    stringAdapter.toJson(writer, value.colorDefault)
    writer.name("color_active")
    stringAdapter.toJson(writer, value.colorActive)
    writer.name("size_default")
    intAdapter.toJson(writer, value.sizeDefault)
    writer.name("size_active")
    intAdapter.toJson(writer, value.sizeActive)
    writer.name("speed")
    floatAdapter.toJson(writer, value.speed)
    writer.name("directionReversed")
    // This key is written in camelCase, unlike the others, which matches the name fromJson
    // expects.
    booleanAdapter.toJson(writer, value.directionReversed)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("distance")
    intAdapter.toJson(writer, value.distance)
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
}
