/*
 * Serializable request pairing a subscription id with a user id, both required.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_SubscrValidate(
    public var subscrId: Int,
    public var userId: String,
) : HCIServiceRequest()
