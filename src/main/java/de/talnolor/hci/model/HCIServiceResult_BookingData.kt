package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * BookingData result
 *
 *
 */
@Serializable
class HCIServiceResult_BookingData @JvmOverloads constructor(
    /**
     * Data
     */
    var data: HCIBookingResult? = null,
    /**
     * Technical messages
     */
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
