/*
 * Predicate that accepts a string only when it has at least one character.
 */
package app.core

val NonEmptyStringPredicate2: (String) -> Boolean = { it.isNotEmpty() }
