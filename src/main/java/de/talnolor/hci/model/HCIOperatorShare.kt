/*
 * Serializable record in which OP must be given, SHR defaults to 0 and every other field defaults
 * to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIOperatorShare(
    public var OP: Int,
    public var PRC: HCIFarePrice? = null,
    public var CET: String? = null,
    public var DL: Int? = null,
    public var OL: Int? = null,
    public var PCS: String? = null,
    public var SHR: Int = 0
)
