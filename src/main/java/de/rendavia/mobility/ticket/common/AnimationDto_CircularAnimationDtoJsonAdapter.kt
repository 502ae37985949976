/*
 * Converts a circular animation object to and from a JSON object with an integer speed and a
 * boolean switched field. Reading builds the object with its no-argument constructor and then
 * overwrites only the fields that appeared in the input, so missing fields keep whatever values
 * the object starts with. Writing always emits both fields.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

class AnimationDto_CircularAnimationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AnimationDto.CircularAnimationDto>() {
    public override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("AnimationDto.CircularAnimationDto").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("speed", "switched")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "speed")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "switched")


    override fun fromJson(reader: JsonReader): AnimationDto.CircularAnimationDto {
        var speed: Int? = null
        var switched: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for a name not
            // listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected rather than treated as an absent field.
                0 -> speed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
                1 -> switched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("switched", "switched", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnimationDto.CircularAnimationDto().apply {
            // The elvis keeps the constructed value when the field was absent; for example,
            // {"switched":true} leaves speed at its initial value.
            this.speed = speed ?: this.speed
            this.switched = switched ?: this.switched
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnimationDto.CircularAnimationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("speed")
        intAdapter.toJson(writer, value_.speed)
        writer.name("switched")
        booleanAdapter.toJson(writer, value_.switched)
        writer.endObject()
    }
}
