/*
 * Serializable holder for a share-trip request and result, either of which may be null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_ShareTrip @JvmOverloads constructor(
    var req: HCIServiceRequest_ShareTrip? = null,
    var res: HCIServiceResult_ShareTrip? = null
)
