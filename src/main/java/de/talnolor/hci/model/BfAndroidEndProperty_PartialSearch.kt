/*
 * Exposes the _bfAndroidEnd String field of a bound HCIServiceRequest_PartialSearch as a mutable
 * property reference, where get and set cast the receiver and go straight to the field.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_bfAndroidEnd",
    "get_bfAndroidEnd()Ljava/lang/String;",
    0
) {
    public override fun get(): Any? = (this.receiver as HCIServiceRequest_PartialSearch)._bfAndroidEnd

    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._bfAndroidEnd = value as String?
    }
}
