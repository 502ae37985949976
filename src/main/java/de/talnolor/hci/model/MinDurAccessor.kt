/*
 * Lets the nullable Int _minDur of the request in p be read and written as a property reference.
 */
package de.talnolor.hci.model

class MinDurAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_minDur",
        "get_minDur()Ljava/lang/Integer;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._minDur
    }

    /**
     * Null clears the value; only a boxed Int passes the cast, without numeric conversion.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._minDur = v as Int?
    }
}
