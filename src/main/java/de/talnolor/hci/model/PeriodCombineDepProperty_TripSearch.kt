/*
 * Mutable property reference to the Boolean `_periodCombineDep` of an HCIServiceRequest_TripSearch
 * receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PeriodCombineDepProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_periodCombineDep", "get_periodCombineDep()Z", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._periodCombineDep
    /**
     * Only a Boolean passes the cast; null or any other type throws.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._periodCombineDep = (value as Boolean)
    }
}
