/*
 * Converts a linear animation object to and from JSON with direction, mode, speed and switched
 * fields. Direction and mode are passed to the constructor, while speed and switched are assigned
 * afterwards and only when present. A bit mask records which constructor arguments were supplied.
 * It chooses between a direct constructor call and a reflective call to the default-arguments
 * constructor, whose reference is cached in constructorRef across calls.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnimationDto_LinearAnimationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AnimationDto.LinearAnimationDto>() {
    public override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("AnimationDto.LinearAnimationDto").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("direction", "mode", "speed", "switched")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "direction")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "speed")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "switched")

    /**
     * Volatile so that a constructor stored by one thread is visible to readers on other threads;
     * two threads racing on the first lookup each just store the constructor they found.
     */
    @Volatile
    private var constructorRef: Constructor<AnimationDto.LinearAnimationDto>? = null

    override fun fromJson(reader: JsonReader): AnimationDto.LinearAnimationDto {
        var direction: String? = null
        var mode: String? = null
        var speed: Int? = null
        var switched: Boolean? = null
        reader.beginObject()

        // Starts with every bit set, and each set bit tells the default-arguments constructor to
        // use the default for that parameter; reading mode clears bit 1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                1 -> {
                    mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> speed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
                3 -> switched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("switched", "switched", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: AnimationDto.LinearAnimationDto
        // Only mode clears a bit, so equality means mode was read and no defaults are needed,
        // which also makes the cast of mode to String safe.
        if (mask0 == (0xfffffffd).toInt()) {
            result = AnimationDto.LinearAnimationDto(
                direction ?: throw Util.missingProperty("direction", "direction", reader),
                mode as String
            )
        } else {
            // This branch is reached when mode was absent: for example, {"direction":"up"} leaves
            // mask0 at -1, so mode gets its default while direction is still mandatory.
            val localConstructor: Constructor<AnimationDto.LinearAnimationDto> = this.constructorRef
                ?: AnimationDto.LinearAnimationDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            result = localConstructor.newInstance(
                direction ?: throw Util.missingProperty("direction", "direction", reader),
                mode,mask0, null)
        }
        // As on the direct path, speed and switched keep their constructed values unless the input
        // supplied them.
        result.apply {
            this.speed = speed ?: this.speed
            this.switched = switched ?: this.switched
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AnimationDto.LinearAnimationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("speed")
        intAdapter.toJson(writer, value_.speed)
        writer.name("switched")
        booleanAdapter.toJson(writer, value_.switched)
        writer.endObject()
    }
}
