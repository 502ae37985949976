package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RmvDistributionChannelProperty(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_rmvDistributionChannel", "get_rmvDistributionChannel()Ljava/lang/String;", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._rmvDistributionChannel
    /**
     * A null value fails the non-null String cast, so this setter cannot clear the field.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._rmvDistributionChannel = (value as String)
    }
}
