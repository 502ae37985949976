/*
 * Pairs a subscription id with its lastPush string; both are required when deserializing.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrResultId(
    public var lastPush: String,
    public var subscrId: Int,
)
