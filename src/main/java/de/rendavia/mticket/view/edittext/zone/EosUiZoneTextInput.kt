/*
 * Text input for one zone field. The type string selects the keyboard class and a character
 * filter, typing is capped at the maximum length, and isContentValid checks the length against
 * both bounds.
 */
package de.rendavia.mticket.view.edittext.zone

import android.content.Context
import android.text.InputFilter
import android.view.ViewGroup
import androidx.annotation.StringRes
import eos.uptrade.ui_components.EosUiTextInput

internal class EosUiZoneTextInput(context: Context, @StringRes prefillHint: Int, prefillText: String, inputType: String,
                                  private val minInputLength: Int, private val maxInputLength: Int) : EosUiTextInput(context) {
    private val fieldType = ZoneInputType.valueOfWithDefault(inputType)
    val isContentValid: Boolean
        get() {
            val text = text
            // Both bounds are inclusive and null text counts as valid; with min 2 and max 4, "AB"
            // and "ABCD" pass while "A" fails.
            return text == null || minInputLength <= text.length && text.length <= maxInputLength
        }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // setPadding takes pixels, so this is 8 px at the top and bottom, not dp.
        setPadding(0, 8, 0, 8)
        editText.inputType = fieldType.toEditTextModifier()
        // The length filter enforces only the maximum; the minimum is checked solely by
        // isContentValid.
        editText.filters = arrayOf(ZoneTypeInputFilter(fieldType), InputFilter.LengthFilter(maxInputLength))
        setText(prefillText)
        setHint(prefillHint)
    }
}
