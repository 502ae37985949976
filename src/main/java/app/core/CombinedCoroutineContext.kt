/*
 * Represents a coroutine context as a chain that leans left: each node holds one element and the
 * context to its left, which is either another node or the final context. Lookups walk the chain
 * in a loop from this node leftwards, fold visits elements from the leftmost outwards, and
 * equality compares element counts before checking that every element of one chain is found in the
 * other.
 */
package app.core

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedCoroutineContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * The match nearest to this node wins, since the search starts at this node's element and only
     * then moves left.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element.get(key)?.let { return it }
            val next = cur.left
            if (next is CombinedCoroutineContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node's element has the key, removing it leaves just the left side.
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns this node unchanged when nothing was removed, and the bare element when the
            // left side became empty, so no node ends up with an empty left.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedCoroutineContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the last node's left counts as one element; for example, a chain of
        // two nodes gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedCoroutineContext ?: return size
            size++
        }
    }

    private fun containsAll(context: CombinedCoroutineContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedCoroutineContext) {
                cur = next
            } else {
                // The end of the chain is compared as a single element and cast to one.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedCoroutineContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
