/*
 * Holds a request and its result for kotlinx serialization; both properties are mutable and start
 * as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_BookingValidation @JvmOverloads constructor(
    var req: HCIServiceRequest_BookingValidation? = null,
    var res: HCIServiceResult_BookingValidation? = null
)
