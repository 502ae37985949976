/*
 * Serializable holder pairing a nullable test request and result.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_Test @JvmOverloads constructor(
    var req: HCIServiceRequest_Test? = null,
    var res: HCIServiceResult_Test? = null
)
