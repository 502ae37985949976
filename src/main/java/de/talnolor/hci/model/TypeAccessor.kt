/*
 * Bound property reference for the request's _type, declared in its signature as
 * HCIStationBoardType.
 */
package de.talnolor.hci.model

class TypeAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_type",
        "get_type()Lde/talnolor/hci/model/HCIStationBoardType;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._type
    }

    /**
     * Null is rejected by the non-null cast, so the type cannot be cleared through this setter.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._type = v as HCIStationBoardType
    }
}
