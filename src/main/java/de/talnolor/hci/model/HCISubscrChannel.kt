/*
 * Holds a subscription channel as a kotlinx-serializable object whose mutable properties map onto
 * the JSON keys named in each SerialName, with options and subscription types as nested lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only channelId is required; absent keys decode to defaults such as empty lists, active and
 * confirmed true, and type UNDEF.
 */
@Serializable
open class HCISubscrChannel @JvmOverloads constructor(
    @SerialName(value = "channelId")
    var channelId: String,

    @SerialName(value = "options")
    var options: List<HCISubscrChannelOption> = emptyList(),

    @SerialName(value = "subscrTypes")
    var subscrTypes: List<HCISubscrType> = emptyList(),

    @SerialName(value = "active")
    var active: Boolean = true,

    @SerialName(value = "address")
    var address: String? = null,

    @SerialName(value = "confirmed")
    var confirmed: Boolean = true,

    @SerialName(value = "language")
    var language: String? = null,

    @SerialName(value = "name")
    var name: String? = null,

    @SerialName(value = "type")
    var type: HCISubscrChannelType = HCISubscrChannelType.UNDEF
)
