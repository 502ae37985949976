/*
 * Serializable pair of nullable strings, text and trfCtx, both defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffVariant @JvmOverloads constructor(
    public var text: String? = null,
    public var trfCtx: String? = null,
)
