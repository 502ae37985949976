package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Defines details of how the modified graph should be matched to the actual graph. May have the values ON, OFF or PLAN_REGION.
 */
@Serializable
enum class HCIHimMatchRealGraphMatchMode(val value: kotlin.String) {

    OFF("OFF"),
    ON("ON"),
    PLAN_REGION("PLAN_REGION");


    /**
     * fromValue matches exactly, so "on" or "Plan_Region" throws IllegalArgumentException; callers
     * must pass the uppercase codes.
     */
    companion object {
        /**
         * Create enum from [value].
         */
        @JvmStatic
        fun fromValue(value: kotlin.String) = requireNotNull(values().firstOrNull { it.value == value }) { "Illegal value: $value" }
    }

    /**
     * @return value of [HCIHimMatchRealGraphMatchMode].
     */
    override fun toString(): String {
        // toString gives the wire code, so "PLAN_REGION" is printed.
        return value
    }
}
