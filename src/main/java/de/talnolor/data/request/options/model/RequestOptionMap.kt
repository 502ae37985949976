package de.talnolor.data.request.options.model

/**
 * The options a request offers, by key, in definition order.
 */
class RequestOptionMap : LinkedHashMap<String, RequestOption<*>>() {

    /** Keys of the options that have a constraint. */
    val constrainedOptions: List<String>
        get() = values.filter { it.constraint != null }.map { it.key }

    /** Keys of the options that are written even when unset. */
    val persistDefaultOptions: List<String>
        get() = values.filter { it.persistDefault }.map { it.key }

    fun add(option: RequestOption<*>): RequestOptionMap = apply { put(option.key, option) }
}
