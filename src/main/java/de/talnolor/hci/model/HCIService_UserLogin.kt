/*
 * Serializable holder for a user-login request and result, both optional.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_UserLogin @JvmOverloads constructor(
    var req: HCIServiceRequest_UserLogin? = null,
    var res: HCIServiceResult_UserLogin? = null
)
