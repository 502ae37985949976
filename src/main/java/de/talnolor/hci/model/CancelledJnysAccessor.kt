/*
 * Bound mutable property reference that reads and writes _getCancelledJnys on the request object
 * passed as p.
 */
package de.talnolor.hci.model

class CancelledJnysAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_getCancelledJnys",
        "get_getCancelledJnys()Z",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._getCancelledJnys
    }

    /**
     * Only non-null Boolean values are accepted; null or any other type makes the cast throw.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._getCancelledJnys = v as Boolean
    }
}
