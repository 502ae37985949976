/*
 * Property reference bound to p that reads and writes the request's nullable _dateE string.
 */
package de.talnolor.hci.model

class DateEAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_dateE",
        "get_dateE()Ljava/lang/String;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._dateE
    }

    /**
     * Accepts null or a String; anything else throws at the cast, before the field is assigned.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._dateE = v as String?
    }
}
