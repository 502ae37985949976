/*
 * Compares by each selector in turn and returns the first non-zero result; all equal, or no
 * selectors, gives 0.
 */
package app.core

import java.util.Comparator

internal class SelectorComparator<T>(private val selectors: Array<Function1<T, Comparable<*>?>>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        var result = 0

        for (i in selectors.indices) {
            result = compareValues(selectors[i](a), selectors[i](b))
            if (result != 0) {
                return result
            }
        }
        return result
    }
}
