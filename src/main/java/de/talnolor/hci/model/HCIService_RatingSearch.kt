/*
 * Couples an optional RatingSearch request with its result for serialization; both start as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIService_RatingSearch @JvmOverloads constructor(
    public var req: HCIServiceRequest_RatingSearch? = null,
    public var res: HCIServiceResult_RatingSearch? = null
)
