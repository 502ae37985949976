/*
 * A bound mutable property reference that reads and writes _bfAndroidStart on its receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_bfAndroidStart",
    "get_bfAndroidStart()Ljava/lang/String;",
    0
) {
    public override fun get(): Any? = (this.receiver as HCIServiceRequest_PartialSearch)._bfAndroidStart

    /**
     * A null value is stored as null, and any non-String value makes the cast throw.
     */
    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._bfAndroidStart = value as String?
    }
}
