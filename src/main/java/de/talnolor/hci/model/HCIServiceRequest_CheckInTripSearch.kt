/*
 * Serializable HCIServiceRequest subtype with the same fields as the journey search request except
 * the filter list.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * checkIn has no default, so every generated constructor requires it, while period still defaults
 * to -1.
 */
@Serializable
public open class HCIServiceRequest_CheckInTripSearch @JvmOverloads constructor(
    public var checkIn: Boolean,
    public var date: String? = null,
    public var period: Int = -1,
    public var time: String? = null,
    public var uId: String? = null,
) : de.talnolor.hci.model.HCIServiceRequest()
