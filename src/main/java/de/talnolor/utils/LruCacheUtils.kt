/*
 * Returns the cached value, or on a miss computes, stores and returns valueProducer's result.
 */
package de.talnolor.utils

import android.util.LruCache

fun <Key, Value> LruCache<Key, Value>.getOrPut(key: Key, valueProducer: () -> Value): Value {
    get(key)?.let {
        return it
    }
    val value = valueProducer()
    put(key,value)
    return value
}
