/*
 * Base for mutable lists built on java.util.AbstractList; subclasses must supply positional add,
 * set, removeAt and size themselves.
 */
package app.core

abstract class AbstractMutableList<E> : java.util.AbstractList<E>() {
    abstract override fun add(index: Int, element: E)
    abstract override operator fun set(index: Int, element: E): E
    abstract override fun removeAt(index: Int): E
    abstract override val size: Int
}
