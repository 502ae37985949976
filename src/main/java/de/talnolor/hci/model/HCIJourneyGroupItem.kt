/*
 * Serializable holder of an HCIMessage list plus optional Int fields icoX and jnyRef, all
 * defaulted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIJourneyGroupItem @JvmOverloads constructor(
    public var msgL: List<HCIMessage> = emptyList(),
    public var icoX: Int? = null,
    public var jnyRef: Int? = null
)
