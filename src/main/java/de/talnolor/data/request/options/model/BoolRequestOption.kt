/*
 * A request option whose only valid values are false and true.
 */
package de.talnolor.data.request.options.model

class BoolRequestOption(key: String, defaultValue: Boolean?) :
    EnumerableRequestOption<Boolean>(key, defaultValue, listOf(false, true))
