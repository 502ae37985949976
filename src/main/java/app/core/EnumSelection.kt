/*
 * Picks one value either as an exclusive choice between two enum constants, which a persisted
 * value can override, or as the first element of the set merged with that value.
 */
package app.core

/**
 * Resolves the selected value from a set of enum choices.
 */
internal fun <T : Enum<T>> Set<T>.resolveEnumChoice(
    first: T,
    second: T,
    persisted: Any?,
    exclusive: Boolean
): Any? {
    if (exclusive) {
        val current = when {
            contains(first) -> first
            contains(second) -> second
            else -> null
        }
        return when {
            // Example: set {first} with persisted second gives null, clearing the choice.
            current == first && persisted == second -> null
            persisted != null -> persisted
            else -> current
        }
    }

    // The set's own elements come before the added value, so persisted wins only when the set is
    // empty.
    val selectionSet = persisted?.let { (this + it).toSet() } ?: this
    return selectionSet.firstOrNull()
}
