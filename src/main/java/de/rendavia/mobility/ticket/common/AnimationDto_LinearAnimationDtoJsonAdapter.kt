package de.rendavia.mobility.ticket.common

import haf.a03
import haf.cz2
import haf.e44
import haf.nw2
import haf.t81
import haf.w87
import java.lang.reflect.Constructor

class AnimationDto_LinearAnimationDtoJsonAdapter(moshi: e44) : nw2<AnimationDto.LinearAnimationDto>() {
    public override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("AnimationDto.LinearAnimationDto").append(')') }

    /**
     * The branch indexes below follow this order: 0 direction, 1 mode, 2 speed, 3 switched.
     */
    private val options: cz2.a = cz2.a.a("direction", "mode", "speed", "switched")

    private val stringAdapter: nw2<String> = moshi.c(String::class.java,  t81.a, "direction")

    private val intAdapter: nw2<Int> = moshi.c(Int::class.java,  t81.a, "speed")

    private val booleanAdapter: nw2<Boolean> = moshi.c(Boolean::class.java,  t81.a, "switched")

    @Volatile
    private var constructorRef: Constructor<AnimationDto.LinearAnimationDto>? = null

    override  fun a(reader: cz2): AnimationDto.LinearAnimationDto {
        var direction: String? = null
        var mode: String? = null
        var speed: Int? = null
        var switched: Boolean? = null
        reader.c()

        // Clearing bit 1 records that mode was read. Bit 0 is never cleared because direction is
        // checked separately as required.
        var mask0 = -1
        while (reader.h()) {
            when (reader.F(options)) {
                0 -> direction = stringAdapter.a(reader) ?: throw w87.m("direction", "direction", reader)
                1 -> {
                    mode = stringAdapter.a(reader) ?: throw w87.m("mode", "mode", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> speed = intAdapter.a(reader) ?: throw w87.m("speed", "speed", reader)
                3 -> switched = booleanAdapter.a(reader) ?: throw w87.m("switched", "switched", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.M()
                    reader.P()
                }
            }
        }
        reader.g()
        val result: AnimationDto.LinearAnimationDto
        // The mask equals 0xfffffffd only when mode was read, and reading it throws on null, so
        // the cast cannot fail.
        if (mask0 == (0xfffffffd).toInt()) {
            result = AnimationDto.LinearAnimationDto(
                direction ?: throw w87.g("direction", "direction", reader),
                mode as String
            )
        } else {
            // Here mode was absent, so the constructor taking a bit mask supplies its default. The
            // lookup is cached after the first call.
            val localConstructor: Constructor<AnimationDto.LinearAnimationDto> = this.constructorRef
                ?: AnimationDto.LinearAnimationDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, w87.c).also { this.constructorRef = it }
            result = localConstructor.newInstance(
                direction ?: throw w87.g("direction", "direction", reader),
                mode,mask0, null)
        }
        // speed and switched are not constructor arguments. They are set afterwards and keep their
        // initial values when absent.
        result.apply {
            this.speed = speed ?: this.speed
            this.switched = switched ?: this.switched
        }
        return result
    }

    /**
     * Always writes all four keys in fixed order. A null value is rejected rather than written.
     */
    override fun c(writer: a03, value_: AnimationDto.LinearAnimationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h()
        stringAdapter.c(writer, value_.direction)
        writer.h()
        stringAdapter.c(writer, value_.mode)
        writer.h()
        intAdapter.c(writer, value_.speed)
        writer.h()
        booleanAdapter.c(writer, value_.switched)
        writer.g()
    }
}
