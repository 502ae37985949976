/*
 * A bound mutable property reference over the _bfIOSStart field.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIOSStartProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_bfIOSStart",
    "get_bfIOSStart()Ljava/lang/String;",
    0
) {
    /**
     * Since get casts the bound owner on every call, an owner that is not an
     * HCIServiceRequest_PartialSearch throws ClassCastException here.
     */
    public override fun get(): Any? = (this.receiver as HCIServiceRequest_PartialSearch)._bfIOSStart

    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._bfIOSStart = value as String?
    }
}
