package de.talnolor.utils.livedata

/**
 * A value sent through a LiveData once: each scope consumes it once, [peekContent] reads it
 * without consuming.
 */
open class Event<out T>(private val content: T) {

    private val consumedScopes = HashSet<String>()

    /**
     * The content the first time a scope asks, null after that.
     */
    @Synchronized
    fun consume(scope: String = ""): T? = if (consumedScopes.add(scope)) content else null

    /** True the first time a scope asks, also for a null content (which [consume] can't tell from consumed). */
    @Synchronized
    fun markConsumed(scope: String = ""): Boolean = consumedScopes.add(scope)

    fun peekContent(): T = content

    fun peek(): T = content
}
