/*
 * Serializable pair of a SubscrStatus request and result, either of which may be null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIService_SubscrStatus @JvmOverloads constructor(

    public var req: HCIServiceRequest_SubscrStatus? = null,

    public var res: HCIServiceResult_SubscrStatus? = null
)
