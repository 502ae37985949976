/*
 * Mutable serializable record of an integer list and a nullable integer, both defaulted so either
 * may be absent in decoded input.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCILineDirection @JvmOverloads constructor
    (
    public var jnyRefL: List<Int> = emptyList(),

    public var dirX: Int? = null
)
