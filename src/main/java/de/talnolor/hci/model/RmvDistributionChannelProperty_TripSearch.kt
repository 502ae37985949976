/*
 * Bound mutable property reference to a trip search request's _rmvDistributionChannel; get and set
 * cast the bound receiver to HCIServiceRequest_TripSearch, so any other owner throws
 * ClassCastException.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RmvDistributionChannelProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_rmvDistributionChannel", "get_rmvDistributionChannel()Ljava/lang/String;", 0) {
    /**
     * Reads the field on every call, so it returns whatever the latest set stored.
     */
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._rmvDistributionChannel
    /**
     * A null value clears the field; any non-String value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._rmvDistributionChannel = (value as String?)
    }
}
