/*
 * Enumerates content type codes, each holding the exact string it stands for; toString and
 * fromValue convert between constant and code.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIContentType(val value: String) {
    APP_CTX("APP_CTX"),
    CHILD_SHEET("CHILD_SHEET"),
    GEO_SVCAREA("GEO_SVCAREA"),
    HTML("HTML"),
    LIB_TARIFF("LIB_TARIFF"),
    POST_REQUEST("POST_REQUEST"),
    SHP_CTX("SHP_CTX"),
    TKTLIB_EOS_PRODDATA("TKTLIB_EOS_PRODDATA"),
    TKTLIB_EOS_RELDATA("TKTLIB_EOS_RELDATA"),
    TKTLIB_EOS_SERIALDATA("TKTLIB_EOS_SERIALDATA"),
    UNDEF("UNDEF"),
    URL_APP("URL_APP"),
    URL_EXT("URL_EXT"),
    URL_INT("URL_INT"),
    URL_INT_EMBEDDED("URL_INT_EMBEDDED"),
    URL_INT_OVERLAY("URL_INT_OVERLAY"),
    URL_UNIVERSAL("URL_UNIVERSAL"),
    WEBVIEW_TARIFF("WEBVIEW_TARIFF"),
    XBOOK_CTX("XBOOK_CTX");

    /**
     * Returning the stored code keeps string templates producing the code; for every constant here
     * it equals the name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * The match is exact and case-sensitive, so "html" throws IllegalArgumentException rather
         * than mapping to HTML or UNDEF.
         */
        @JvmStatic
        fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: ${value}")
    }
}
