package de.talnolor.hci.model

/**
 * Mutable property reference bound to a request, exposing its _locFltrL list for reading and
 * wholesale replacement.
 */
class LocFilterListAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_locFltrL",
        "get_locFltrL()Ljava/util/List;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._locFltrL
    }

    /**
     * Any List is accepted whatever its elements; null is rejected by the non-null cast.
     */
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._locFltrL = v as kotlin.collections.List<Nothing>
    }
}
