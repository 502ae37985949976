/*
 * Enumerates manoeuvre codes, each constant carrying an identical string value that toString
 * returns, so printed or string-concatenated output shows the short code.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisManoeuvre(val value: String) {
    CH("CH"),
    CIF("CIF"),
    COF("COF"),
    EF("EF"),
    EL("EL"),
    ELD("ELD"),
    ELU("ELU"),
    EN("EN"),
    ER("ER"),
    ES("ES"),
    ESD("ESD"),
    ESU("ESU"),
    FOC("FOC"),
    FOL("FOL"),
    FOR("FOR"),
    FR("FR"),
    HL("HL"),
    HR("HR"),
    KHL("KHL"),
    KHR("KHR"),
    KL("KL"),
    KR("KR"),
    KSL("KSL"),
    KSR("KSR"),
    LE("LE"),
    LF("LF"),
    LR("LR"),
    LV("LV"),
    NO("NO"),
    ON("ON"),
    RI("RI"),
    RL("RL"),
    RR("RR"),
    SIR("SIR"),
    SL("SL"),
    SR("SR"),
    ST("ST"),
    STA("STA"),
    STD("STD"),
    STU("STU"),
    TLL("TLL"),
    TLR("TLR"),
    TO("TO"),
    TRL("TRL"),
    TRR("TRR"),
    UT("UT");

    override fun toString(): String = value

    /**
     * fromValue checks every constant for an exact, case-sensitive value match; an unknown or
     * differently cased code such as "ch" throws IllegalArgumentException rather than returning
     * null.
     */
    companion object {
        @JvmStatic
        fun fromValue(v: String) = values().firstOrNull { it.value == v }
            ?: throw IllegalArgumentException(
                "Illegal value: $v"
            )
    }
}
