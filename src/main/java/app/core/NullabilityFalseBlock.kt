/*
 * Predicate that rejects everything: invoke returns false for any input.
 */
package app.core

internal object NullabilityFalseBlock : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return false
    }
}
