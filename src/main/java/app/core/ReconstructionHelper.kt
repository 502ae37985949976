package app.core

import de.talnolor.hci.model.HCIReconstruction

/** The reconstruction list of a request: its connection's reconstruction key, if it has one. */
object ReconstructionHelper {
    /** [returnTrip] asks for the return connection's list; a connection request has no return part. */
    @JvmStatic
    fun toReconList(params: RequestParams3, returnTrip: Boolean): List<HCIReconstruction> {
        val key = params.reconstructionKey
        if (key == null || returnTrip) return emptyList()
        return listOf(HCIReconstruction(ctx = key))
    }
}
