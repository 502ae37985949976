package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfAndroidStartProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_bfAndroidStart", "get_bfAndroidStart()Ljava/lang/String;", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._bfAndroidStart
    /**
     * Null is stored; non-String values throw at the cast instead of being converted with toString.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._bfAndroidStart = (value as String?)
    }
}
