/*
 * Returns the key's value, or else stores and returns valueGenerator's result, or defaultVal if
 * the generator throws.
 */
package de.talnolor.utils

import android.util.SparseArray
import java.util.concurrent.Callable

fun <T> SparseArray<T>.getOrPutCatching(key: Int, defaultVal: T, valueGenerator: Callable<T>): T {
    val value = get(key)

    if (value != null) return value

    val result = try {
        valueGenerator.call()
    } catch (e: Exception) {
        defaultVal
    }
    put(key, result)

    return result
}
