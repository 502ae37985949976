/*
 * Serializable holder pairing a share-location request with its result; both default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_ShareLocation @JvmOverloads constructor(
    var req: HCIServiceRequest_ShareLocation? = null,
    var res: HCIServiceResult_ShareLocation? = null
)
