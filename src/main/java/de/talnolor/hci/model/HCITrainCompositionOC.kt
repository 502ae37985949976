/*
 * Serializable record of eight nullable fields, each defaulting to null; @JvmOverloads lets Java
 * callers pass any leading run of them.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCITrainCompositionOC @JvmOverloads constructor(
    public var c: String? = null,
    public var n: String? = null,
    public var r: Int? = null,
    public var rRT: Int? = null,
    public var s: HCIOccupancyStatus? = null,
    public var sRT: HCIOccupancyStatus? = null,
    public var v: Int? = null,
    public var vRT: Int? = null,
)
