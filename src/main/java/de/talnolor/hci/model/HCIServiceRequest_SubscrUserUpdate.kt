/*
 * Serializable request payload for updating a subscription user, sent as an HCIServiceRequest,
 * with every field mutable.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_SubscrUserUpdate @JvmOverloads constructor(
    public var userId: String,
    public var availableChannels: List<HCISubscrChannel> = emptyList(),
    public var channels: List<HCISubscrChannel> = emptyList(),
    public var hysteresis: HCISubscrHysteresisCon? = null,
    public var getDetails: Boolean = false,
    public var language: String? = null,
    public var pauseBegin: String? = null,
    public var pauseEnd: String? = null,
) : HCIServiceRequest()
