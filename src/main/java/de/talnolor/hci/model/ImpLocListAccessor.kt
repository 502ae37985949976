/*
 * Property reference bound to p that gets and replaces the whole _impLocL list of the request.
 */
package de.talnolor.hci.model

class ImpLocListAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_impLocL",
        "get_impLocL()Ljava/util/List;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._impLocL
    }

    /**
     * The unchecked cast only verifies that v is a non-null List; element types are never checked
     * here.
     */
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._impLocL = v as kotlin.collections.List<Nothing>
    }
}
