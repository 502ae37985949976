/*
 * Serializable request holding just a mandatory non-null userId, which has no default value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_SubscrUserDetails(
    var userId: String,
) : HCIServiceRequest()
