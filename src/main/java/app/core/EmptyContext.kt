package app.core

import kotlin.coroutines.CoroutineContext

/**
 * Kontextelement, das zugleich sein eigener Schlüssel ist.
 */
object EmptyContext : CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    /**
     * Being its own key lets context[EmptyContext] return this object.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
