/*
 * A bound mutable property reference over the _bfIOSEnd field.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The descriptor string names a getter that takes no arguments and returns String, which matches
 * the nullable String field.
 */
class BfIOSEndProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_bfIOSEnd",
    "get_bfIOSEnd()Ljava/lang/String;",
    0
) {
    public override fun get(): Any? = (this.receiver as HCIServiceRequest_PartialSearch)._bfIOSEnd

    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._bfIOSEnd = value as String?
    }
}
