/*
 * Serializable price with five nullable fields; each defaults to null, so absent keys decode as
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffPrice @JvmOverloads constructor(
    public var amount: Int? = null,
    public var currency: String? = null,
    public var prefix: String? = null,
    public var suffix: String? = null,
    public var upperBound: Int? = null,
)
