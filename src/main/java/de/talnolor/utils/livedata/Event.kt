package de.talnolor.utils.livedata

/**
 * A value delivered through LiveData once per consumer scope: [consume] hands the content to the
 * first caller of each scope and null to later ones; [peek] reads it without consuming.
 */
open class Event<out T>(private val content: T) {

    private val consumedScopes = HashSet<String>()

    fun peek(): T = content

    fun peekContent(): T = content

    @Synchronized
    fun consume(scope: String = ""): T? = if (consumedScopes.add(scope)) content else null
}
