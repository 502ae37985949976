/*
 * Gives reflective get and set access to the _einfachRaus Boolean field of a
 * HCIServiceRequest_TripSearch owner.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EinfachRausProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_einfachRaus", "get_einfachRaus()Z", 0) {
    /**
     * Reads the field on each call, so later writes through set or directly on the owner show up
     * here.
     */
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._einfachRaus
    /**
     * Only a real Boolean is accepted; 0, 1 or "true" throw ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._einfachRaus = (value as Boolean)
    }
}
