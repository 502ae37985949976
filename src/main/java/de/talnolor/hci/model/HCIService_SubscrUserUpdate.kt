/*
 * Holds an optional req and res; @JvmOverloads lets Java callers pass neither, only req, or both.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_SubscrUserUpdate @JvmOverloads constructor(
    var req: HCIServiceRequest_SubscrUserUpdate? = null,
    var res: HCIServiceResult_SubscrUserUpdate? = null
)
