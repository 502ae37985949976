package app.core

/** Makes the empty list a converter fills. */
interface ListFactory {
    fun createEmptyList(): Any
}
