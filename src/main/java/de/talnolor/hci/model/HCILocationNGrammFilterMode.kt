/*
 * Maps each filter mode to a string. fromValue looks a constant up by that string and toString
 * returns it, so the two round-trip.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCILocationNGrammFilterMode(public val value: String) {
    DIST_ATTR("DIST_ATTR"),
    DIST_INFO("DIST_INFO"),
    DIST_OPRT("DIST_OPRT"),
    DIST_PERI("DIST_PERI"),
    DIST_PERI_REQ("DIST_PERI_REQ"),
    DIST_RNG("DIST_RNG"),
    DIST_STNR("DIST_STNR"),
    DIST_STNR_PREF("DIST_STNR_PREF"),
    EXCL_ATTR("EXCL_ATTR"),
    EXCL_INFO("EXCL_INFO"),
    EXCL_META("EXCL_META"),
    EXCL_OPRT("EXCL_OPRT"),
    EXCL_PERI("EXCL_PERI"),
    EXCL_PERI_REQ("EXCL_PERI_REQ"),
    EXCL_RNG("EXCL_RNG"),
    EXCL_STNR("EXCL_STNR"),
    EXCL_STNR_PREF("EXCL_STNR_PREF"),
    ONLY_META("ONLY_META"),
    SLCT_ATTR("SLCT_ATTR"),
    SLCT_INFO("SLCT_INFO"),
    SLCT_OPRT("SLCT_OPRT"),
    SLCT_PERI("SLCT_PERI"),
    SLCT_PERI_REQ("SLCT_PERI_REQ"),
    SLCT_PROD("SLCT_PROD"),
    SLCT_RNG("SLCT_RNG"),
    SLCT_STNR("SLCT_STNR"),
    SLCT_STNR_PREF("SLCT_STNR_PREF"),
    ;

    public companion object {
        /**
         * Scans values() for an exact, case-sensitive match. An unknown string such as "dist_attr"
         * throws IllegalArgumentException instead of returning null.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCILocationNGrammFilterMode = values().find{ it.value == value } ?: throw IllegalArgumentException("Illegal value: ${`value`}")
    }

    /**
     * Returns the value field, which here equals each constant's name.
     */
    override fun toString(): String = "${value}"
}
