/*
 * Pairs a value with its integer index in an immutable data class.
 */
package app.core

data class IndexedValue<T>(
    val index: Int,
    val value: T
)
