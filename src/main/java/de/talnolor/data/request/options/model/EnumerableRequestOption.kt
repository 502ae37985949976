package de.talnolor.data.request.options.model

/**
 * An option whose valid values are listed in [values], in the order a user interface offers them.
 */
open class EnumerableRequestOption<T : Any>(
    key: String,
    defaultValue: T?,
    val values: List<T>,
) : RequestOption<T>(key, defaultValue) {

    override fun checkValue(v: Any?): Boolean = v != null && values.contains(v)

    /** @return the index of [value] in [values], or -1. */
    fun getValueOrdinal(value: Any?): Int = values.indexOf(value)
}
