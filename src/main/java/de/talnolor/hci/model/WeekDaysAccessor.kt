/*
 * Mutable property reference bound to p over the request's nullable String _wDays.
 */
package de.talnolor.hci.model

class WeekDaysAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_wDays",
        "get_wDays()Ljava/lang/String;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._wDays
    }

    /**
     * Stores any String or null as given; the content is not validated here.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._wDays = v as String?
    }
}
