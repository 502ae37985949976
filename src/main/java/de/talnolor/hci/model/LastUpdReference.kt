/*
 * Property reference over a HimDetails result's _lastUpd field, passed to versionedProperty to
 * back lastUpd.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LastUpdReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    HCIServiceResult_HimDetails::class.java,
    "_lastUpd",
    "get_lastUpd()Ljava/lang/String;",
    0,
) {
    /**
     * Both accessors cast the receiver, so it must be a HCIServiceResult_HimDetails or the cast
     * throws.
     */
    override fun get(): Any? = (receiver as HCIServiceResult_HimDetails)._lastUpd

    override fun set(value: Any?) {
        (receiver as HCIServiceResult_HimDetails)._lastUpd = value as String?
    }
}
