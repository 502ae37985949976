/*
 * Converts HeaderOneDto to and from a JSON object with eight keys, using delegate adapters for the
 * nested HeaderCompilationDto, Int and Boolean values. fromJson reads each value into a local
 * variable and uses a bitmask to record whether height and fixed were seen. It then calls either
 * the plain constructor or a cached reflective one that lets the class supply defaults for the
 * missing values. warn_time is applied after construction, and toJson writes every key back in a
 * fixed order.
 */
package de.rendavia.mobility.ticket.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderOneDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderOneDto>() {
    /**
     * selectName returns the index of the matched name in this list, so the numbered branches in
     * fromJson depend on this exact key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("global", "valid", "warn",
        "future", "invalid", "height", "fixed", "warn_time")

    private val globalAdapter: JsonAdapter<HeaderCompilationDto> = moshi.adapter(HeaderCompilationDto::class.java, emptySet(), "global")

    /**
     * A single nullable delegate serves valid, warn, future and invalid, because all four share
     * the HeaderCompilationDto type and may be null.
     */
    private val validAdapter: JsonAdapter<HeaderCompilationDto?> = moshi.adapter(HeaderCompilationDto::class.java, emptySet(), "valid")

    /**
     * Also reused for warn_time, which is an Int too.
     */
    private val heightAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "height")

    private val fixedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "fixed")

    @Volatile
    private var constructorRef: Constructor<HeaderOneDto>? = null

    override fun fromJson(reader: JsonReader): HeaderOneDto {
        var global: HeaderCompilationDto? = null
        var valid: HeaderCompilationDto? = null
        var warn: HeaderCompilationDto? = null
        var future: HeaderCompilationDto? = null
        var invalid: HeaderCompilationDto? = null
        var height: Int = 0
        var fixed: Boolean = false
        var warnTime: Int? = null
        // Every bit starts set. Bit 5 is cleared when height is read and bit 6 when fixed is read,
        // so a bit still set means the value must come from the class default.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing global is tolerated until the end, but an explicit JSON null fails
                // here at once.
                0 -> global = globalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("global", "global", reader)
                1 -> valid = validAdapter.fromJson(reader)
                2 -> warn = validAdapter.fromJson(reader)
                3 -> future = validAdapter.fromJson(reader)
                4 -> invalid = validAdapter.fromJson(reader)
                5 -> {
                    height = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    // 0xFFFFFFFF and 0xFFFFFFDF gives 0xFFFFFFDF, which clears only bit 5.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    fixed = fixedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixed", "fixed", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                // An explicit null fails, while an absent key leaves warnTime null so the apply
                // block keeps the object's own value.
                7 -> warnTime = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnTime", "warn_time", reader)
            }
        }
        reader.endObject()
        // 0xFFFFFF9F has bits 5 and 6 both cleared, so this branch runs only when both height and
        // fixed appeared in the JSON.
        return if (mask == 0xffffff9f.toInt()) {
            HeaderOneDto(
                global = global ?: throw Util.missingProperty("global", "global", reader),
                valid = valid,
                warn = warn,
                future = future,
                invalid = invalid,
                height = height,
                fixed = fixed
            ).apply {
                // warnTime is not a constructor parameter, so it is assigned afterwards and keeps
                // its initial value when the key was absent.
                this.warnTime = warnTime ?: this.warnTime
            }
        } else {
            // Reached when height or fixed was missing, e.g. mask 0xFFFFFFDF when only height was
            // read. It looks up Kotlin's default-arguments constructor: seven values, then the int
            // mask, then the marker.
            val localConstructor: Constructor<HeaderOneDto> = constructorRef ?:
                    HeaderOneDto::class.java.getDeclaredConstructor(HeaderCompilationDto::class.java,
                            HeaderCompilationDto::class.java,
                            HeaderCompilationDto::class.java,
                            HeaderCompilationDto::class.java,
                            HeaderCompilationDto::class.java,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passing the mask makes parameters whose bits are still set take their declared
            // defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                global ?: throw Util.missingProperty("global", "global", reader),
                valid,
                warn,
                future,
                invalid,
                height,
                fixed,
                mask,
                null
            ).apply { this.warnTime = warnTime ?: this.warnTime }
        }
    }

    override fun toJson(writer: JsonWriter, value: HeaderOneDto?) {
        // Null input is rejected; callers that need null support wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names fromJson accepts, so its output can be read back
        // by fromJson.
        writer.beginObject()
        writer.name("global")
        globalAdapter.toJson(writer, value.global)
        writer.name("valid")
        validAdapter.toJson(writer, value.valid)
        writer.name("warn")
        validAdapter.toJson(writer, value.warn)
        writer.name("future")
        validAdapter.toJson(writer, value.future)
        writer.name("invalid")
        validAdapter.toJson(writer, value.invalid)
        writer.name("height")
        heightAdapter.toJson(writer, value.height)
        writer.name("fixed")
        fixedAdapter.toJson(writer, value.fixed)
        writer.name("warn_time")
        heightAdapter.toJson(writer, value.warnTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderOneDto)"
}
