/*
 * Serializable record pairing the shortest and longest wait times, stored under short keys, with
 * journeys decoded through MigrationJourneySerializer.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyFrequency(
    @SerialName("shortWT")
    val shortestWaitTime: Int,
    @SerialName("longWT")
    val longestWaitTime: Int,
    val journeys: List<@Serializable(with = MigrationJourneySerializer::class) Journey> = listOf(),
)
