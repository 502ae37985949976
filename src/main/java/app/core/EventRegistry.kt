/*
 * Keeps a circular list of handler nodes for each event definition and delivers a raised event to
 * every handler in that definition's list.
 */
package app.core

class EventRegistry {

    class HandlerNode(
        val handler: ((Any?) -> Unit)
    ) : LinkedListNode(), RegistrationHandle

    val handlers = SafeHashMap<EventDefinition<*>, LinkedListHead>()

    fun <T> raise(definition: EventDefinition<T>, event: T) {
        // A failing handler does not stop delivery: the first throwable is kept, later ones are
        // added as suppressed, and it is thrown after the walk.
        var exception: Throwable? = null

        val firstInChain = handlers.get(definition)
        if (firstInChain != null) {
            // walk the circular list from the head until it is reached again
            var node = firstInChain.next() as LinkedListNode
            while (node != firstInChain) {
                @Suppress("TooGenericExceptionCaught")
                if (node is HandlerNode) {
                    try {
                        node.handler.invoke(event)
                    } catch (e: Throwable) {
                        if (exception != null) exception.addSuppressed(e) else exception = e
                    }
                }
                node = node.nextNode()
            }
        }

        if (exception != null) throw exception!!
    }
}
