package de.talnolor.hci.model

class MaxJnyAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_maxJny",
        "get_maxJny()I",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._maxJny
    }

    /**
     * Any Number is converted with toInt, so 7.9 stores 7 and an out-of-range Long wraps around.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._maxJny = (v as Number).toInt()
    }
}
