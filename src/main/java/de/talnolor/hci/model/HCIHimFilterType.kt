/*
 * Twenty-three filter-type codes, each entry name identical to its value, so kotlinx
 * serialization, toString and fromValue all use the same string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
public enum class HCIHimFilterType(public val value: String) {
  ADMIN("ADMIN"), AFLD("AFLD"), CAT("CAT"), CH("CH"), COMP("COMP"), DEPT("DEPT"), EID("EID"), HIMCAT("HIMCAT"), HIMID("HIMID"), HIMTAG("HIMTAG"), LINE("LINE"), LINEID("LINEID"), META("META"), OPR("OPR"), PID("PID"), PROD("PROD"), REG("REG"), SENDER("SENDER"), SRC("SRC"), STATION("STATION"), TRAIN("TRAIN"), TXT("TXT"), UIC("UIC");

  override fun toString(): String = value

  public companion object {
    /**
     * Each call scans the entries in turn; unmatched input such as "Line" fails requireNotNull
     * with the message "Illegal value: Line".
     */
    @JvmStatic
    public fun fromValue(value: String): HCIHimFilterType = requireNotNull(HCIHimFilterType.values().find { it.value == value }) { "Illegal value: $value" }
    }
}
