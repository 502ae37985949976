/*
 * Holds a status record that kotlinx.serialization can encode and decode; every property has a
 * default and stays mutable after construction.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIProductStatus @JvmOverloads constructor(
    public var delCntL: List<Int> = listOf(),
    public var delGrpL: List<Int> = listOf(),
    public var aCncl: Int = 0,
    public var aDel: Int = 0,
    public var aOnt: Int = 0,
    public var aPartCncl: Int = 0,
    public var cncl: Int = 0,
    public var cnt: Int = 0,
    public var code: Int = 0,
    public var him: Int = 0,
    public var himIcoX: Int? = null,
    public var icoX: Int? = null,
    public var ont: Int = 0,
    public var rt: Int = 0,
    public var rtIcoX: Int? = null,
    public var txt: String? = null,
)
