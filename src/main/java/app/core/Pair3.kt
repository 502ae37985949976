package app.core

import java.io.Serializable

data class Pair3<A, B>(
    val first: A, val second: B
) : Serializable {
    /**
     * Prints as (first, second), without the property names of the generated data class toString.
     */
    override fun toString(): String = "($first, $second)"
}
