package de.talnolor.hci.model

/**
 * Bound mutable reference to the Boolean flag _getJnySameTime on the request passed as p.
 */
class JnySameTimeAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_getJnySameTime",
        "get_getJnySameTime()Z",
        0
    )
{
    /**
     * Returns the flag boxed as Any?, as the property reference contract requires.
     */
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._getJnySameTime
    }

    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._getJnySameTime = v as Boolean
    }
}
