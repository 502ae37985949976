/*
 * Lets callers get and set _dateB on a HCIServiceRequest_MultiStationBoard through a property
 * reference bound to p.
 */
package de.talnolor.hci.model

class DateBAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_dateB",
        "get_dateB()Ljava/lang/String;",
        0
    )
{
    /**
     * Fails with a cast exception if the receiver is of another type.
     */
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._dateB
    }

    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._dateB = v as String?
    }
}
