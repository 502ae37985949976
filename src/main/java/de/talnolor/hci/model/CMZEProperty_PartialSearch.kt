package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CMZEProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_cMZE",
    "get_cMZE()I",
    0
) {
    public override fun get(): Any? = (
        this.receiver as HCIServiceRequest_PartialSearch
    )._cMZE

    /**
     * Any Number is accepted and truncated, so 2.9 is stored as 2.
     */
    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._cMZE = (value as Number).toInt()
    }
}
