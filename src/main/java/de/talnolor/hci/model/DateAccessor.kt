/*
 * Bound mutable property reference over the _date field of the HCIServiceRequest_MultiStationBoard
 * given as receiver p.
 */
package de.talnolor.hci.model

class DateAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_date",
        "get_date()Ljava/lang/String;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._date
    }

    /**
     * Null passes the String? cast and clears the field; a non-String value throws.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._date = v as String?
    }
}
