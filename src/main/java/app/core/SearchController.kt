package app.core

/**
 * Switches a repository to an alternative search (such as the offline search), which some
 * requests need ([isRequired]) and others cannot use ([isAvailable]).
 */
interface SearchController<T> {
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun isAvailable(params: T?): Boolean

    fun isRequired(params: T): Boolean
}
