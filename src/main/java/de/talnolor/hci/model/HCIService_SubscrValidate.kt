/*
 * Mutable kotlinx-serializable holder whose req and res for SubscrValidate stay null until
 * assigned.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_SubscrValidate @JvmOverloads constructor(
    var req: HCIServiceRequest_SubscrValidate? = null,
    var res: HCIServiceResult_SubscrValidate? = null
)
