package app.core

import de.talnolor.hci.model.HCIAffJnyMode
import de.talnolor.hci.model.HCIAffJnyStopMode
import kotlin.jvm.internal.Intrinsics

object JourneyModeValidator {

    /**
     * Throws if one of the given values is null, reporting it under the name passed right after it.
     */
    @JvmStatic
    fun validateModes(
        jnyModes: List<HCIAffJnyMode>?,
        modeCnt: String?,
        stopModes: List<HCIAffJnyStopMode>?,
        stopModeCnt: String?,
        jnyMode: HCIAffJnyMode?,
        jnyModeCnt: String?,
        stopMode: HCIAffJnyStopMode?,
        stopModeCnt2: String?
    ) {
        // Checks run in order, so only the first null is reported, under the name given right
        // after it.
        Intrinsics.checkNotNullParameter(jnyModes, modeCnt)
        Intrinsics.checkNotNullParameter(stopModes, stopModeCnt)
        Intrinsics.checkNotNullParameter(jnyMode, jnyModeCnt)
        Intrinsics.checkNotNullParameter(stopMode, stopModeCnt2)
    }
}
