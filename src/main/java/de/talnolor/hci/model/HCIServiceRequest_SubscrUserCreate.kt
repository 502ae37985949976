/*
 * Serializable request that carries channel lists, hysteresis, a pause window, language and user
 * id; every property has a default, so any may be left out.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_SubscrUserCreate @JvmOverloads constructor(
    var availableChannels: List<HCISubscrChannel> = listOf(),
    var channels: List<HCISubscrChannel> = listOf(),
    var hysteresis: HCISubscrHysteresisCon? = null,
    var getDetails: Boolean = false,
    var language: String? = null,
    var pauseBegin: String? = null,
    var pauseEnd: String? = null,
    var userId: String? = null,
) : HCIServiceRequest()
