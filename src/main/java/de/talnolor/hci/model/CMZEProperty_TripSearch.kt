/*
 * Gives reflective get and set access to the _cMZE Int field of a HCIServiceRequest_TripSearch
 * owner.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CMZEProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_cMZE", "get_cMZE()I", 0) {
    /**
     * Returns the Int boxed; an owner of any other class throws ClassCastException at the cast.
     */
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._cMZE
    /**
     * Long values wrap through toInt() rather than failing: 4294967297L stores 1.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._cMZE = (value as Number).toInt()
    }
}
