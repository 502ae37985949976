package app.core

import java.io.Serializable

/** A pair whose two values Java callers read as fields (pair.first, pair.second). */
data class Pair3<out A, out B>(
    @JvmField val first: A, @JvmField val second: B
) : Serializable {
    /**
     * Prints as (first, second), without the property names of the generated data class toString.
     */
    override fun toString(): String = "($first, $second)"
}
