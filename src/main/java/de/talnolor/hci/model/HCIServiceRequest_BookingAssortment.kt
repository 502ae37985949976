/*
 * Serializable request with optional date, flags and supplier strings, each null unless given.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_BookingAssortment @JvmOverloads constructor(
    public var date: String? = null,
    public var flags: String? = null,
    public var supplier: String? = null,
) : HCIServiceRequest()
