/*
 * Attaches a type parameter to a name; toString gives the bare name.
 */
package app.core

class TypedName<T: Any>(val name: String) {
    override fun toString(): String = name
}
