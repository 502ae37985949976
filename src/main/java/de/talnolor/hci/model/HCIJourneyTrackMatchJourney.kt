/*
 * Serializable holder pairing a required journey with an optional match time span and guessed
 * flag.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIJourneyTrackMatchJourney
/**
 * Lets Java callers omit trailing arguments, which then default to null.
 */
@JvmOverloads
constructor(
    public var jny: HCIJourney,
    public var matchTimeSpanBegin: String? = null,
    public var matchTimeSpanEnd: String? = null,
    public var onlyGuessed: Boolean? = null,
)
