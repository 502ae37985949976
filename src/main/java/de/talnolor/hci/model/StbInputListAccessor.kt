/*
 * Bound mutable reference that returns or replaces the entire _stbInputL list of a
 * HCIServiceRequest_MultiStationBoard.
 */
package de.talnolor.hci.model

class StbInputListAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_stbInputL",
        "get_stbInputL()Ljava/util/List;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._stbInputL
    }

    /**
     * The suppressed unchecked cast checks only for a List, so an empty list or one of any element
     * type is accepted.
     */
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._stbInputL = v as kotlin.collections.List<Nothing>
    }
}
