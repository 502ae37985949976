/*
 * Serializable booking result holding an optional object group, common fare data, an FV string, an
 * error code defaulting to zero, and a message.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIBookingResult @JvmOverloads constructor(
    public var BOG: HCIBookingObjGroup? = null,
    public var common: HCIFareCommon? = null,
    public var FV: String? = null,
    public var errCode: Int = 0,
    public var errMsg: String? = null,
)
