/*
 * Serializable request for creating a user's subscription channel; only type and userId are
 * required.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit trailing defaults: empty lists, active true, null strings.
 */
@Serializable
open class HCIServiceRequest_SubscrChannelCreate @JvmOverloads constructor(
    var type: HCISubscrChannelType,
    var userId: String,
    var options: List<HCISubscrChannelOption> = emptyList(),
    var subscrTypes: List<HCISubscrType> = emptyList(),
    var active: Boolean = true,
    var address: String? = null,
    var channelId: String? = null,
    var language: String? = null,
    var name: String? = null
) : HCIServiceRequest()
