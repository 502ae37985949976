/*
 * Property reference bound to p that reads and writes the Boolean flag _getSimpleTrainComposition
 * on the request.
 */
package de.talnolor.hci.model

class SimpleTrainCompositionAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_getSimpleTrainComposition",
        "get_getSimpleTrainComposition()Z",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._getSimpleTrainComposition
    }

    /**
     * Both casts run before assignment: a wrong receiver, or a null or non-Boolean value, throws.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._getSimpleTrainComposition = v as Boolean
    }
}
