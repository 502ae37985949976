package app.core

import kotlin.jvm.internal.Intrinsics

/**
 * Returns the builder's whole content, including any text already in it before these four appends.
 */
fun appendAll(builder: StringBuilder, s: String, s2: String, s3: String, s4: String): String {
    builder.append(s)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
    return builder.toString()
}

fun requireNonNullPairs(a: String?, av: String, b: String?, bv: String, c: String?, cv: String, d: String?, dv: String) {
    // Throws on the first null value, using its paired string as the parameter name.
    Intrinsics.checkNotNullParameter(a, av)
    Intrinsics.checkNotNullParameter(b, bv)
    Intrinsics.checkNotNullParameter(c, cv)
    Intrinsics.checkNotNullParameter(d, dv)
}
