package app.core

import de.talnolor.data.DataView
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_Reconstruction
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/** Builds the request that rebuilds a connection from its reconstruction key (a reload, or a search that lacks an end). */
class ReconstructionRequestBuilder(
    version: String, language: String, authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration, client: HciInterfaceClient
) : HciRequestBuilder2(version, language, authentication, configuration, client) {

    /** [retainRealtime] and [realtimeData] name what the caller keeps of the old connection; the request is the same. */
    fun buildRequest(params: RequestParams3, retainRealtime: Boolean, realtimeData: DataView?): HCIRequest {
        val reconstruction = HCIServiceRequest_Reconstruction(outReconL = ReconstructionHelper.toReconList(params, false))
        reconstruction.getPasslist = true
        reconstruction.getPolyline = true
        return buildSingleServiceRequest(reconstruction, HCIServiceMethod.RECONSTRUCTION)
    }
}
