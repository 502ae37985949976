/*
 * Pairs a nullable NotificationStore request and result for kotlinx serialization; both default to
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_NotificationStore @JvmOverloads constructor(
    public var req: HCIServiceRequest_NotificationStore? = null,
    public var res: HCIServiceResult_NotificationStore? = null
)
