/*
 * Property reference bound to p for the request's Boolean _per field.
 */
package de.talnolor.hci.model

class PerAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_per",
        "get_per()Z",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._per
    }

    /**
     * Null or a non-Boolean argument throws at the cast, leaving _per unchanged.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._per = v as Boolean
    }
}
