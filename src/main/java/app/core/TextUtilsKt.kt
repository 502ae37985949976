/*
 * String helpers: one appends four strings to a caller's builder, one checks four parameters for
 * null.
 */
package app.core

import kotlin.jvm.internal.Intrinsics

fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    // Returns everything in the builder, including any text it already held.
    return builder.toString()
}

/**
 * Checks run in order, so the first null value throws with its paired name.
 */
fun requireNonNullPairs(a: String?, av: String, b: String?, bv: String, c: String?, cv: String, d: String?, dv: String) {
    Intrinsics.checkNotNullParameter(a, av)
    Intrinsics.checkNotNullParameter(b, bv)
    Intrinsics.checkNotNullParameter(c, cv)
    Intrinsics.checkNotNullParameter(d, dv)
}
