/*
 * Serializable record whose Int himX is required, while fIdx, fLocX, tIdx and tLocX are optional
 * and default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIJourneyHimMsg @JvmOverloads constructor(
    public var himX: Int,
    public var fIdx: Int? = null,
    public var fLocX: Int? = null,
    public var tIdx: Int? = null,
    public var tLocX: Int? = null
)
