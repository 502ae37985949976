/*
 * Serializable value holding a required id and index plus an optional name.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISubGraph @JvmOverloads constructor(
    public var id: String,
    public var index: Int,
    public var name: String? = null,
)
