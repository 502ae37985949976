/*
 * Maps a zone field's type name to an enum value and to the Android input type flags for its
 * keyboard.
 */
package de.rendavia.mticket.view.edittext.zone

import android.text.InputType
import java.util.Locale

internal enum class ZoneInputType {
    LETTERS, NUMERIC, ALPHANUMERIC;

    fun toEditTextModifier(): Int {
        return when (this) {
            LETTERS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            NUMERIC -> InputType.TYPE_CLASS_NUMBER
            ALPHANUMERIC -> InputType.TYPE_CLASS_TEXT
        }
    }

    companion object {
        fun valueOfWithDefault(inputType: String): ZoneInputType {
            return try {
                // Matching ignores case through root-locale uppercasing, so "numeric" gives
                // NUMERIC; an unknown name such as "digits" falls back to ALPHANUMERIC.
                ZoneInputType.valueOf(inputType.uppercase(Locale.ROOT))
            } catch (e: Throwable) {
                ALPHANUMERIC
            }
        }
    }
}
