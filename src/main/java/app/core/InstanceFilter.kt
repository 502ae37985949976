/*
 * Predicate over i97 values that accepts only FlexibleTypeWrapper instances.
 */
package app.core

object InstanceFilter : Function1<i97, Boolean> {
    override fun invoke(type: i97): Boolean {
        return type is FlexibleTypeWrapper
    }
}
