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

    fun peekContent(): T = content

    fun peek(): T = content
}
