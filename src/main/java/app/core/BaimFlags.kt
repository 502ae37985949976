package app.core

import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_ReconstructionContextConverter

/** Reads whether the server finds a converted reconstruction context barrier-free ("baim"). */
object BaimFlags {
    /** The flag of the first context the ReconstructionContextConverter answer converted; false for none. */
    @JvmStatic
    fun parseBaimEnabled(result: HCIResult): Boolean {
        SubscriptionParser.checkResult(result)
        SubscriptionParser.checkServiceResults(result)
        val res = result.svcResL.firstOrNull()?.res as? HCIServiceResult_ReconstructionContextConverter
            ?: throw TalnolorException(-2, "Invalid result")
        return res.baimL.firstOrNull() ?: false
    }
}
