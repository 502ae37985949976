/*
 * Serializable SubscrUserDelete request and result holder; any constructor argument left out stays
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIService_SubscrUserDelete @JvmOverloads constructor(

    public var req: HCIServiceRequest_SubscrUserDelete? = null,

    public var res: HCIServiceResult_SubscrUserDelete? = null
)
