/*
 * Holds one subscription event message, decoded by kotlinx.serialization from JSON keys that match
 * its property names.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id; any other missing key becomes null, except updated, which becomes
 * false.
 */
@Serializable
open class HCISubscrEventHIM @JvmOverloads constructor(
    @SerialName(value = "id")
    var id: String,

    @SerialName(value = "cat")
    var cat: Int? = null,

    @SerialName(value = "content")
    var content: String? = null,

    @SerialName(value = "extId")
    var extId: String? = null,

    @SerialName(value = "received")
    var received: String? = null,

    @SerialName(value = "title")
    var title: String? = null,

    @SerialName(value = "updated")
    var updated: Boolean = false
)
