package unnamed

import app.core.buildConnection
import de.talnolor.data.Connection
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_Reconstruction

/** Reads the connection a reconstruction answer rebuilt: the first outward connection of its first result. */
object ConnectionMapper {
    @JvmStatic
    fun map(result: HCIResult): Connection? {
        val reconstruction = result.svcResL.firstOrNull()?.res as? HCIServiceResult_Reconstruction ?: return null
        val connection = reconstruction.outConL.firstOrNull() ?: return null
        val common = reconstruction.common ?: return null
        return buildConnection(reconstruction.fpB, reconstruction.fpE, connection, common, reconstruction.outGlobMsgL, false)
    }
}
