/*
 * Holds a person's first and last name as an immutable value.
 */
package app.core

data class Personalization(val firstName: String, val lastName: String)
