package app.core

import java.util.Comparator

// Adapts a two-argument function to a Comparator
class FunctionComparator(private val function: (Any?, Any?) -> Int) : Comparator<Any?> {
    /**
     * The function decides the sign and must keep the ordering consistent.
     */
    override fun compare(o1: Any?, o2: Any?): Int = function(o1, o2)
}
