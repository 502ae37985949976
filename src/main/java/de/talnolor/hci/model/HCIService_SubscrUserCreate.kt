/*
 * A serializable SubscrUserCreate request/result holder that Java can build with zero, one or two
 * arguments.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIService_SubscrUserCreate @JvmOverloads constructor(

    public var req: HCIServiceRequest_SubscrUserCreate? = null,

    public var res: HCIServiceResult_SubscrUserCreate? = null
)
