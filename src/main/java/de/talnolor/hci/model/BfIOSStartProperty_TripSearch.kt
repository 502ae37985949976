/*
 * Exposes `_bfIOSStart` of an HCIServiceRequest_TripSearch receiver as a mutable property
 * reference.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The owner becomes the receiver that get and set cast.
 */
internal class BfIOSStartProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._bfIOSStart
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._bfIOSStart = (value as String?)
    }
}
