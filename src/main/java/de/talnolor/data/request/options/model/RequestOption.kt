package de.talnolor.data.request.options.model

/**
 * One option of a journey-planner request (a filter, a feature or an optional parameter), keyed by
 * [key]. A request stores only values that differ from [defaultValue]. A [constraint] makes the
 * option active only while another option holds a given value; a [trigger] sets other options when
 * this one takes a given value.
 */
abstract class RequestOption<T : Any>(
    val key: String,
    val defaultValue: T?,
) {
    var constraint: Constraint? = null

    var trigger: List<Trigger>? = null

    /** Written by requests even when unset, with [defaultValue]. */
    var persistDefault: Boolean = false

    /** @return true if [v] is a valid value of this option. */
    abstract fun checkValue(v: Any?): Boolean

    /** The option is active while [option] has the value [value]. */
    class Constraint(val option: String, val value: Any)

    /** When the option takes [triggerValue], [option] is set to [value]. */
    class Trigger(val triggerValue: Any, val option: String, val value: Any)
}
