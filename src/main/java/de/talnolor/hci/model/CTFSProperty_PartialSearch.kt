/*
 * Gives reflective get and set access to the _cTFS Int field of a HCIServiceRequest_PartialSearch
 * owner.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CTFSProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_cTFS",
    "get_cTFS()I",
    0
) {
    public override fun get(): Any? = (this.receiver as HCIServiceRequest_PartialSearch)._cTFS

    /**
     * Narrows any Number with toInt, so 3.9 stores 3; null throws at the cast.
     */
    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._cTFS = (value as Number).toInt()
    }
}
