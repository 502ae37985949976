/*
 * Pairs two station list summaries with an integer position.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ValuePair(
    val first: StationListSummary,
    val second: StationListSummary,
    val position: Int
)
