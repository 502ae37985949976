/*
 * Serializable holder pairing an optional NotificationSearch request with its result; either may
 * be null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_NotificationSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_NotificationSearch? = null,
    var res: HCIServiceResult_NotificationSearch? = null
)
