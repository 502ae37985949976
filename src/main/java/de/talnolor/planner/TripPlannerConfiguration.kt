/*
 * Serializable base holding three overridable, defaulted settings for trip planning.
 */
package de.talnolor.planner

import kotlinx.serialization.Serializable

@Serializable
open class TripPlannerConfiguration(
    open var nextLocation: Int? = null,
    open var autoStartSearch: Boolean = false,
    open var offline: Boolean = false
)
