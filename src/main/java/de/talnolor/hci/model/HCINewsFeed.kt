/*
 * Serializable feed of channels; omitted fields default to an empty list and false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCINewsFeed @JvmOverloads constructor(
    public var channels: List<HCINewsFeedChannel> = emptyList(),
    public var showInPushHistory: Boolean = false,
)
