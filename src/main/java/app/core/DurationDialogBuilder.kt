/*
 * build reads the properties at call time, so they must be set before it is called. The picked
 * hours and minutes are summed into minutes and capped at maxValue.
 */
package app.core

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/** A dialog to pick a duration in minutes, as hours and minutes up to [maxValue]; the picked one goes to [listener]. */
class DurationDialogBuilder {
    var title: CharSequence? = null
    var value = 0
    /**
     * 5999 minutes is 99 hours 59 minutes.
     */
    var maxValue = 5999
    var listener: ((Int) -> Unit)? = null

    fun build(context: Context): AlertDialog {
        // This is captured first, because inside the pickers' apply blocks maxValue means the
        // picker's own field.
        val max = maxValue
        val hours = NumberPicker(context).apply {
            minValue = 0
            // With a max of 90, hours run 0..1 while minutes still run 0..59. A pick of 1:59 (119)
            // is then capped to 90 on OK.
            maxValue = max / 60
            value = this@DurationDialogBuilder.value / 60
        }
        val minutes = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59
            value = this@DurationDialogBuilder.value % 60
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(hours)
            addView(minutes)
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.invoke(minOf(hours.value * 60 + minutes.value, max)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
