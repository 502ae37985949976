/*
 * Serializable pair of a SubscrDelete request and its result, both mutable and nullable.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCI service: SubscrDelete service
 */
@Serializable
class HCIService_SubscrDelete(
    var req: HCIServiceRequest_SubscrDelete? = null,
    var res: HCIServiceResult_SubscrDelete? = null) {
    /**
     * Builds a request-only instance, with res left as null.
     */
    constructor(req: HCIServiceRequest_SubscrDelete) : this(req, null)
}
