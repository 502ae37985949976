/*
 * Serializable pair of a SubscrNotification request and its result, each a nullable mutable
 * property.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCI service: SubscrNotification service
 */
@Serializable
class HCIService_SubscrNotification(
    var req: HCIServiceRequest_SubscrNotification? = null,
    var res: HCIServiceResult_SubscrNotification? = null) {
    /**
     * Creates a request-only instance whose res is null until assigned.
     */
    constructor(req: HCIServiceRequest_SubscrNotification) : this(req, null)
}
