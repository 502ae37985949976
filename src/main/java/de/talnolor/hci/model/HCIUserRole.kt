package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Role, determining which fields will be modified.
 *
 */
@Serializable
enum class HCIUserRole(val value: String) {
    /** Driver */
    DR("DR"),
    /** Seeker */
    SE("SE"),
    /** Stand by */
    ST("ST"),
    /** Trustee */
    TR("TR"),
    /** Undefined message */
    U("U");

    /**
     * Returns the raw value, so the string form always round-trips through fromValue.
     */
    override fun toString(): String {
        return value
    }

    /**
     * Matching is exact and case-sensitive; an unknown raw value throws instead of falling back to
     * U.
     */
    companion object {

        /**
         * Converts the provided [value] to the instance of [HCIUserRole]
         *
         * @param[value]    the raw value of the [HCIUserRole]
         * @throws[IllegalArgumentException]    if [value] is not a known [HCIUserRole] raw value
         * @return  the parsed [HCIUserRole]
         */
        @JvmStatic
        fun fromValue(value: String): HCIUserRole =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
