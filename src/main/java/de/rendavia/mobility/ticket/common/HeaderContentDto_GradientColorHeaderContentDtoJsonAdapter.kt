/*
 * Converts between GradientColorHeaderContentDto and a JSON object whose keys are snake_case,
 * using Moshi. fromJson matches each key by its index in options and reads its value with the
 * matching sub-adapter. A bit mask records whether direction was seen, and that choice decides
 * between calling the two-argument constructor directly and calling a cached reflective
 * constructor. The margins and width are then set on the object that was built. toJson writes all
 * seven keys in a fixed order, and every sub-adapter is created once from the Moshi passed in and
 * reused on every call.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [HeaderContentDto.GradientColorHeaderContentDto]
 */
internal class HeaderContentDto_GradientColorHeaderContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderContentDto.GradientColorHeaderContentDto>() {

    /**
     * The order of these names fixes the indices that selectName returns: color is 0, direction is
     * 1, margin_bottom to margin_top are 2 to 5, and width is 6. These must stay in step with the
     * when branches in fromJson, so reordering one means reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "direction", "margin_bottom", "margin_left", "margin_right", "margin_top",
            "width")

    private val colorAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "color")

    private val directionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "direction")

    /**
     * This one Int adapter serves all five integer properties, not only marginBottom.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "marginBottom")

    @Volatile
    private var constructorRef: Constructor<HeaderContentDto.GradientColorHeaderContentDto>? = null

    override fun fromJson(reader: JsonReader): HeaderContentDto.GradientColorHeaderContentDto? {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var color: List<String>? = null
        var direction: String? = null
        var marginBottom: Int? = null
        var marginLeft: Int? = null
        var marginRight: Int? = null
        var marginTop: Int? = null
        var width: Int? = null
        // The mask starts with all 32 bits set, and only bit 1 is ever cleared, when direction is
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the name is not in options, so both the name and its whole
            // value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = colorAdapter.fromJson(reader)
                    if (color == null) {
                        // This rejects a color that is present but null. A color that is absent
                        // altogether is caught after the loop by missingProperty instead.
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                }
                1 -> {
                    direction = directionAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                    // For example, -1 and 2.inv() gives 0xfffffffd, which is -3.
                    mask = mask and 2.inv()
                }
                2 -> {
                    marginBottom = intAdapter.fromJson(reader)
                    if (marginBottom == null) {
                        throw Util.unexpectedNull("marginBottom", "margin_bottom", reader)
                    }
                }
                3 -> {
                    marginLeft = intAdapter.fromJson(reader)
                    if (marginLeft == null) {
                        throw Util.unexpectedNull("marginLeft", "margin_left", reader)
                    }
                }
                4 -> {
                    marginRight = intAdapter.fromJson(reader)
                    if (marginRight == null) {
                        throw Util.unexpectedNull("marginRight", "margin_right", reader)
                    }
                }
                5 -> {
                    marginTop = intAdapter.fromJson(reader)
                    if (marginTop == null) {
                        throw Util.unexpectedNull("marginTop", "margin_top", reader)
                    }
                }
                6 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Equality holds only when direction was read, so the cast cannot fail and the
        // two-argument constructor is used directly.
        val result = if (mask == 0xfffffffd.toInt()) {
            HeaderContentDto.GradientColorHeaderContentDto(
                color ?: throw Util.missingProperty("color", "color", reader),
                direction as String
            )
        } else {
            // This branch means direction was absent. The constructor with parameters (List,
            // String, int, marker) is Kotlin's default-argument constructor, and it applies the
            // class's own default wherever the mask has a bit set.
            val localConstructor: Constructor<HeaderContentDto.GradientColorHeaderContentDto> =
                constructorRef ?: 
                    HeaderContentDto.GradientColorHeaderContentDto::class.java.getDeclaredConstructor(
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            val componentArray: Array<Any?> = arrayOfNulls(4)
            componentArray[0] = color ?: throw Util.missingProperty("color", "color", reader)
            componentArray[1] = direction
            // Here the mask is still -1, so bit 1 is set and tells the constructor to use the
            // default for direction.
            componentArray[2] = mask
            componentArray[3] = null
            localConstructor.newInstance(*componentArray)
        }
        // Each value overwrites the constructed one only if it was read, so JSON with only
        // margin_top 8 changes marginTop and leaves the others as the constructor set them.
        result.marginBottom = marginBottom ?: result.marginBottom
        result.marginLeft = marginLeft ?: result.marginLeft
        result.marginRight = marginRight ?: result.marginRight
        result.marginTop = marginTop ?: result.marginTop
        result.width = width ?: result.width
        return result
    }

    override fun toJson(writer: JsonWriter, value: HeaderContentDto.GradientColorHeaderContentDto?) {
        if (value == null) {
            // A null value is refused here; an adapter wrapped with nullSafe writes JSON null
            // instead.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, so margins and width appear in the output even if
        // they were missing from the input.
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("direction")
        directionAdapter.toJson(writer, value.direction)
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

    /**
     * The capacity of 68 is the exact length of the result: 21 characters for the prefix, 46 for
     * the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("HeaderContentDto.GradientColorHeaderContentDto")
            .append(')')
    }
}
