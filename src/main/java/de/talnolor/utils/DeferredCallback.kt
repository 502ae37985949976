/*
 * Generic callback whose run method receives a default value of type T.
 */
package de.talnolor.utils

interface DeferredCallback<T> {
    fun run(defaultValue: T)
}
