/*
 * Exposes the nullable Int _pslMaxStops of the bound request through a mutable property reference.
 */
package de.talnolor.hci.model

class PslMaxStopsAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_pslMaxStops",
        "get_pslMaxStops()Ljava/lang/Integer;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._pslMaxStops
    }

    /**
     * Null is stored as is; a value of 5L would throw, because as Int? does not widen or narrow.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._pslMaxStops = v as Int?
    }
}
