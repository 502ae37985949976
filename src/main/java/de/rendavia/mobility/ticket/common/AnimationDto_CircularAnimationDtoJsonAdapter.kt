package de.rendavia.mobility.ticket.common

import haf.a03
import haf.cz2
import haf.e44
import haf.nw2
import haf.t81
import haf.w87

class AnimationDto_CircularAnimationDtoJsonAdapter(moshi: e44) : nw2<AnimationDto.CircularAnimationDto>() {
    public override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("AnimationDto.CircularAnimationDto").append(')') }

    /**
     * The indexes returned for these names drive the when branches below, so keep both in the same
     * order.
     */
    private val options: cz2.a = cz2.a.a("speed", "switched")

    private val intAdapter: nw2<Int> = moshi.c(Int::class.java,  t81.a, "speed")

    private val booleanAdapter: nw2<Boolean> = moshi.c(Boolean::class.java,  t81.a, "switched")


    override fun a(reader: cz2): AnimationDto.CircularAnimationDto {
        var speed: Int? = null
        var switched: Boolean? = null
        reader.c()

        while (reader.h()) {
            when (reader.F(options)) {
                // An explicit null throws instead of overwriting the property's value.
                0 -> speed = intAdapter.a(reader) ?: throw w87.m("speed", "speed", reader)
                1 -> switched = booleanAdapter.a(reader) ?: throw w87.m("switched", "switched", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.M()
                    reader.P()
                }
            }
        }
        reader.g()
        // Absent keys keep the value the no-argument constructor assigns, because a field is
        // copied only when it was read.
        return AnimationDto.CircularAnimationDto().apply {
            this.speed = speed ?: this.speed
            this.switched = switched ?: this.switched
        }
    }

    override fun c(writer: a03, value_: AnimationDto.CircularAnimationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h()
        intAdapter.c(writer, value_.speed)
        writer.h()
        booleanAdapter.c(writer, value_.switched)
        writer.g()
    }
}
