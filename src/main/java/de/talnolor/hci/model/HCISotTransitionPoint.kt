/*
 * Serializable point holding an optional transition location plus its own nullable date and time
 * strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISotTransitionPoint @JvmOverloads constructor(
    public var transitLoc: HCISotTransitionLocation? = null,
    public var transitDate: String? = null,
    public var transitTime: String? = null
)
