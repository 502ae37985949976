/*
 * Serializable HCIServiceRequest subtype carrying journey filters, a checkIn flag and optional
 * date, time, period and uId values.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java constructors that omit trailing defaults; checkIn defaults to true and
 * period to -1.
 */
@Serializable
public open class HCIServiceRequest_CheckInJourneySearch @JvmOverloads constructor(
    public var jnyFltrL: List<HCIJourneyFilter> = emptyList(),
    public var checkIn: Boolean = true,
    public var date: String? = null,
    public var period: Int = -1,
    public var time: String? = null,
    public var uId: String? = null,
) : de.talnolor.hci.model.HCIServiceRequest()
