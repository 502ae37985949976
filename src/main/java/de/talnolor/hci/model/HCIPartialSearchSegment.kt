/*
 * Serializable segment between required begin and end locations, each end with optional date, time
 * and supplChgTime.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit trailing null-defaulted arguments.
 */
@Serializable
class HCIPartialSearchSegment @JvmOverloads constructor(
    var beginLoc: HCILocation,
    var endLoc: HCILocation,
    var beginDate: String? = null,
    var beginSupplChgTime: Int? = null,
    var beginTime: String? = null,
    var endDate: String? = null,
    var endSupplChgTime: Int? = null,
    var endTime: String? = null
)
