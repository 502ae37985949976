package app.core

/**
 * Accepts any string of at least one character, so whitespace-only strings pass.
 */
val NonEmptyStringPredicate: (String) -> Boolean = { it.isNotEmpty() }
