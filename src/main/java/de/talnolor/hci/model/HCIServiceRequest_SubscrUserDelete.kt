/*
 * Serializable request whose only payload is a required, non-null userId with no default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_SubscrUserDelete(
    var userId: String,
) : HCIServiceRequest()
