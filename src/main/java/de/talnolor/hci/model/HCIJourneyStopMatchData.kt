/*
 * Serializable holder of optional match data for a journey stop: a guessed-stop flag, plus the
 * matched, maximum and minimum arrival and departure times, all kept as strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * With JvmOverloads, Java callers can pass any leading run of the arguments. Every field they omit
 * defaults to null.
 */
@Serializable
public open class HCIJourneyStopMatchData @JvmOverloads constructor(
    public var guessedStop: Boolean? = null,
    public var matchArrTime: String? = null,
    public var matchDepTime: String? = null,
    public var maxArrTime: String? = null,
    public var maxDepTime: String? = null,
    public var minArrTime: String? = null,
    public var minDepTime: String? = null
) {
    public companion object
}
