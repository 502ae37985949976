/*
 * Serializable RSS subscription record; service days and data may be absent and default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrRSS (
    var rssAddress: String,
    var serviceDays: HCISubscrDays? = null,
    var data: String? = null
)
