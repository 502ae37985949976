/*
 * Serializable holder pairing a section with a date and a match time span.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so decoding accepts input that lacks any of these keys.
 */
@Serializable
open class HCIJourneyTrackSectionData(
    public var secData: HCIReconstructionSectionData? = null,

    public var date: String? = null,

    public var matchTimeSpanBegin: String? = null,

    public var matchTimeSpanEnd: String? = null,
)
