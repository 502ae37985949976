/*
 * Serializable channel entry whose fields all default: the booleans to false, and the id, title
 * and two Int fields to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCINewsFeedChannel @JvmOverloads constructor(
    public var autoDisplay: Boolean = false,
    public var icoX: Int? = null,
    public var id: String? = null,
    public var subscribable: Boolean = false,
    public var title: String? = null,
    public var urlX: Int? = null,
)
