/*
 * Bound mutable property reference that reads and writes the Boolean _getPlannedOnly of a
 * HCIServiceRequest_MultiStationBoard.
 */
package de.talnolor.hci.model

class PlannedOnlyAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_getPlannedOnly",
        "get_getPlannedOnly()Z",
        0
    )
{
    /**
     * The receiver cast throws if p was not a HCIServiceRequest_MultiStationBoard.
     */
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._getPlannedOnly
    }

    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._getPlannedOnly = v as Boolean
    }
}
