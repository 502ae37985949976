/*
 * Holds a serializable subscription result where status and subscrId are required, while omitted
 * channels default to an empty list, baim to false and the strings to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubscrResultCon @JvmOverloads constructor(
    public var status: HCISubscrStatus,
    public var subscrId: Int,
    public var channels: List<HCISubscrChannel> = listOf(),
    public var baim: Boolean = false,
    public var ctxRecon: String? = null,
    public var externalId: String? = null,
    public var language: String? = null,
)
