/*
 * Wraps the nullable Int _dur of the bound request as a mutable property reference.
 */
package de.talnolor.hci.model

class DurAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_dur",
        "get_dur()Ljava/lang/Integer;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._dur
    }

    /**
     * A Long or Double is rejected here, since as Int? checks the boxed type and does not convert
     * it.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._dur = v as Int?
    }
}
