package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * @property req [HCIServiceRequest_UserStore]
 * @property res [HCIServiceResult_UserStore]
 */
@Serializable
class HCIService_UserStore @JvmOverloads constructor(
        var req: HCIServiceRequest_UserStore? = null,
        var res: HCIServiceResult_UserStore? = null
)
