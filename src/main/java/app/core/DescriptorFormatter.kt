/*
 * Joins two text forms of a b05, separated by a vertical bar, into one string.
 */
package app.core

    val DescriptorFormatter = object : (b05) -> String {
        override fun invoke(obj: b05) = buildString {
            append(gz0.c.F(obj))
            append(" | ")
            append(vq5.b(obj).a())
        }
    }
