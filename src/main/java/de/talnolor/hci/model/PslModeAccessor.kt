/*
 * Bound property reference for the request's _pslMode, of type HCIPasslistMode.
 */
package de.talnolor.hci.model

class PslModeAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_pslMode",
        "get_pslMode()Lde/talnolor/hci/model/HCIPasslistMode;",
        0
    )
{
    /**
     * Reads directly from the receiver, so each call sees the field's current value.
     */
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._pslMode
    }

    /**
     * Null fails the non-null cast and throws.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._pslMode = v as HCIPasslistMode
    }
}
