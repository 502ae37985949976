package de.talnolor.data.request.options.model

/**
 * An integer option: one of [values] when they are given, otherwise any value from [min] to [max].
 */
class IntRequestOption(
    key: String,
    defaultValue: Int?,
    values: List<Int>,
    val min: Int = Int.MIN_VALUE,
    val max: Int = Int.MAX_VALUE,
) : EnumerableRequestOption<Int>(key, defaultValue, values) {

    override fun checkValue(v: Any?): Boolean =
        if (values.isEmpty()) v is Int && v in min..max else super.checkValue(v)
}
