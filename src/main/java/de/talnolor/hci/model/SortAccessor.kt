/*
 * Mutable property reference over the _sort field, typed HCIStationBoardSortType, of the request
 * given as p.
 */
package de.talnolor.hci.model

class SortAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_sort",
        "get_sort()Lde/talnolor/hci/model/HCIStationBoardSortType;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._sort
    }

    /**
     * Only a non-null HCIStationBoardSortType is accepted; null throws.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._sort = v as HCIStationBoardSortType
    }
}
