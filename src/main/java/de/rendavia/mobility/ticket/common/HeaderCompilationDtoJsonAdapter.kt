package de.rendavia.mobility.ticket.common

import haf.a03
import haf.cz2
import haf.e44
import haf.nw2
import haf.t81
import haf.w87
import java.lang.reflect.Constructor

class HeaderCompilationDtoJsonAdapter(moshi: e44) : nw2<HeaderCompilationDto>() {
    public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("HeaderCompilationDto").append(')') }

    /**
     * Positions here map to the branch indexes below, so reordering breaks the field mapping.
     */
    private val options: cz2.a = cz2.a.a("background", "left", "top", "right", "bottom")

    private val headerContentAdapter: nw2<HeaderContentDto> = moshi.c(HeaderContentDto::class.java,  t81.a, "background")

    @Volatile
    private var constructorRef: Constructor<HeaderCompilationDto>? = null

    override  fun a(reader: cz2): HeaderCompilationDto {
        var background: HeaderContentDto? = null
        var left: HeaderContentDto? = null
        var top: HeaderContentDto? = null
        var right: HeaderContentDto? = null
        var bottom: HeaderContentDto? = null
        reader.c()

        // Bits 1–4 track left, top, right and bottom. A cleared bit means the key was present,
        // even if its value was null. background is always passed directly.
        var mask0 = -1
        while (reader.h()) {
            when (reader.F(options)) {
                // There is no null check, so an explicit null reaches the constructor as null
                // instead of a default.
                0 -> background = headerContentAdapter.a(reader)
                1 -> {
                    left = headerContentAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    top = headerContentAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    right = headerContentAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bottom = headerContentAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.M()
                    reader.P()
                }
            }
        }
        reader.g()
        // 0xffffffe1 has bits 1–4 all cleared (0x1e = 2+4+8+16), meaning every optional key was
        // present.
        if (mask0 == 0xffffffe1.toInt()) {
            return HeaderCompilationDto(background, left, top, right, bottom)
        }
        // For example, if only "left" and "top" are present, the mask is 0xfffffff9, so right and
        // bottom take their constructor defaults.
        val localConstructor: Constructor<HeaderCompilationDto>? = constructorRef
        // The first call looks up and caches the constructor. Concurrent first calls may each
        // repeat the lookup.
        return if (localConstructor == null) {
            val constructor =
                HeaderCompilationDto::class.java.getDeclaredConstructor(
                    HeaderContentDto::class.java, HeaderContentDto::class.java, HeaderContentDto::class.java, HeaderContentDto::class.java, HeaderContentDto::class.java, Int::class.javaPrimitiveType, w87.c)
            this.constructorRef = constructor
            constructor.newInstance(
                background,
                left,
                top,
                right,
                bottom,
                mask0,
                null)
        } else {
            localConstructor.newInstance(
                background,
                left,
                top,
                right,
                bottom,
                mask0,
                null)
        }
    }

    /**
     * Always writes all five keys in fixed order. A null value is rejected rather than written.
     */
    override fun c(writer: a03, value_: HeaderCompilationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h()
        headerContentAdapter.c(writer, value_.background)
        writer.h()
        headerContentAdapter.c(writer, value_.left)
        writer.h()
        headerContentAdapter.c(writer, value_.top)
        writer.h()
        headerContentAdapter.c(writer, value_.right)
        writer.h()
        headerContentAdapter.c(writer, value_.bottom)
        writer.g()
    }
}
