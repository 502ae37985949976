/*
 * A bound mutable property reference over the Boolean field _einfachRaus.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class EinfachRausProperty_PartialSearch(owner: Any?) : MutablePropertyReference0Impl(
    owner,
    HCIServiceRequest_PartialSearch::class.java,
    "_einfachRaus",
    "get_einfachRaus()Z",
    0
) {
    public override fun get(): Any? = (this.receiver as HCIServiceRequest_PartialSearch)._einfachRaus

    /**
     * Only a non-null Boolean passes the cast, and null or any other type throws instead of being
     * stored.
     */
    public override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_PartialSearch)._einfachRaus = value as Boolean
    }
}
