package de.talnolor.hci.model

/**
 * Reads and assigns the _jnyFltrL list of the bound HCIServiceRequest_MultiStationBoard through a
 * mutable property reference.
 */
class JnyFilterListAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_jnyFltrL",
        "get_jnyFltrL()Ljava/util/List;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._jnyFltrL
    }

    /**
     * Any List passes regardless of its elements, so mismatched element types are not caught at
     * this point.
     */
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._jnyFltrL = v as kotlin.collections.List<Nothing>
    }
}
