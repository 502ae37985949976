/*
 * Bound property reference for the request's _grpMode, typed HCIStationBoardGroupMode as the
 * signature string records.
 */
package de.talnolor.hci.model

class GroupModeAccessor(p:kotlin.Any?)
    : kotlin.jvm.internal.MutablePropertyReference0Impl(
        p,
        HCIServiceRequest_MultiStationBoard::class.java,
        "_grpMode",
        "get_grpMode()Lde/talnolor/hci/model/HCIStationBoardGroupMode;",
        0
    )
{
    override fun get() : kotlin.Any? {
        return (this.receiver as HCIServiceRequest_MultiStationBoard)._grpMode
    }

    /**
     * The cast is to the non-null type, so passing null throws instead of clearing the mode.
     */
    override fun set(v:kotlin.Any?) {
        (this.receiver as HCIServiceRequest_MultiStationBoard)._grpMode = v as HCIStationBoardGroupMode
    }
}
