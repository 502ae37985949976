package app.core

import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/** Asks for a number from [min] to [max] in a dialog and hands the chosen one to [listener]. */
class ValuePicker(
    private val context: Context,
    private val title: String?,
    private val min: Int,
    private val max: Int,
    private val value: Int,
    private val listener: Listener,
) {
    interface Listener {
        fun selectValue(newValue: Int)
    }

    fun show() {
        val picker = NumberPicker(context).apply {
            minValue = min
            maxValue = max
            value = this@ValuePicker.value.coerceIn(min, max)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.selectValue(picker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
