/*
 * Reads and writes the Boolean _getTrainComposition of the bound request as a mutable property
 * reference.
 */
package de.talnolor.hci.model

class TrainCompositionAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_getTrainComposition",
        "get_getTrainComposition()Z",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._getTrainComposition
    }

    /**
     * The value must be a non-null Boolean; null or any other type throws at the cast.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._getTrainComposition = v as Boolean
    }
}
