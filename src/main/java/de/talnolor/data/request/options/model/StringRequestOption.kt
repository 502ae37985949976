package de.talnolor.data.request.options.model

/** A text option: one of [values] when they are given, otherwise any text. */
class StringRequestOption(key: String, defaultValue: String?, values: List<String>) :
    EnumerableRequestOption<String>(key, defaultValue, values) {

    override fun checkValue(v: Any?): Boolean =
        if (values.isEmpty()) v is String else super.checkValue(v)
}
