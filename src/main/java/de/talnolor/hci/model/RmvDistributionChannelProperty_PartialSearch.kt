/*
 * A bound mutable property reference over the nullable String field _rmvDistributionChannel of
 * HCIServiceRequest_PartialSearch.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_rmvDistributionChannel",
    "get_rmvDistributionChannel()Ljava/lang/String;",
    0
) {
    public override fun get(): Any? = (
        this.receiver as HCIServiceRequest_PartialSearch
    )._rmvDistributionChannel

    /**
     * This writes straight to the field, so null is kept, while a non-String value fails the cast
     * before anything is stored.
     */
    public override fun set(value: Any?) {
        (
            this
                .receiver as HCIServiceRequest_PartialSearch
            )._rmvDistributionChannel = value as String?
    }
}
