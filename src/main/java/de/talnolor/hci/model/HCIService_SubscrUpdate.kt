/*
 * Holds a SubscrUpdate request and result for kotlinx serialization; both default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIService_SubscrUpdate @JvmOverloads constructor(

    public var req: HCIServiceRequest_SubscrUpdate? = null,

    public var res: HCIServiceResult_SubscrUpdate? = null
)
