/*
 * Property reference bound to p for the nullable String _time of the request.
 */
package de.talnolor.hci.model

class TimeAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_time",
        "get_time()Ljava/lang/String;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._time
    }

    /**
     * Null is allowed and clears _time; non-String values throw.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._time = v as String?
    }
}
