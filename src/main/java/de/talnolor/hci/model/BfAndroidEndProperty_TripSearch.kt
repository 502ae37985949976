/*
 * Bound mutable property reference to the `_bfAndroidEnd` String field of a receiver, which must
 * be an HCIServiceRequest_TripSearch.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfAndroidEndProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._bfAndroidEnd
    /**
     * Null is stored; non-String values throw at the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._bfAndroidEnd = (value as String?)
    }
}
