/*
 * Serializable enum of journey filter types, each holding a string equal to its constant name.
 * toString and fromValue convert between constant and string, so the two round-trip.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIJourneyFilterType(public val `value`: String) {
    ADM("ADM"),
    ATTRF("ATTRF"),
    ATTRJ("ATTRJ"),
    ATTRL("ATTRL"),
    BC("BC"),
    BC_LARGEGROUPS("BC_LARGEGROUPS"),
    BC_SINGLEBIKES("BC_SINGLEBIKES"),
    BC_SMALLGROUPS("BC_SMALLGROUPS"),
    CAT("CAT"),
    CAT_FLAG("CAT_FLAG"),
    COUCH("COUCH"),
    CTX_RECON("CTX_RECON"),
    CTX_RECON_JNY("CTX_RECON_JNY"),
    DFLG("DFLG"),
    DID("DID"),
    DIR("DIR"),
    DIRECT("DIRECT"),
    FIDO("FIDO"),
    FIDSOURCE("FIDSOURCE"),
    GISPROD("GISPROD"),
    GROUP("GROUP"),
    INFOTEXTS("INFOTEXTS"),
    JID("JID"),
    LID("LID"),
    LINE("LINE"),
    LINEID("LINEID"),
    META("META"),
    NAME("NAME"),
    NUM("NUM"),
    OP("OP"),
    PARAM("PARAM"),
    PID("PID"),
    PROD("PROD"),
    ROUTE("ROUTE"),
    SLEEP("SLEEP"),
    STATIONS("STATIONS"),
    UIC("UIC");
    
    /**
     * Returns the value field rather than name, so the text output follows that string.
     */
    override fun toString(): String = value
    
    public companion object {
        /**
         * Scans all constants on each call, so a string without an exact match, such as "bc" for
         * BC, throws IllegalArgumentException via requireNotNull.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIJourneyFilterType =
            requireNotNull(HCIJourneyFilterType.values().find { it.value == value }) {
            "Illegal value: $value" }
    }
}
