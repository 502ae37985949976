package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar of a ticket: type 0 shows the progress up to maximum, type 1 runs
 * without an end (a download), type 2 shows the progress in whole steps of maximum (credit).
 */
class EosUiProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {

    var type: Int = TYPE_LINEAR
        set(value) {
            field = value
            isIndeterminate = value == TYPE_INDETERMINATE
        }

    var maximum: Int
        get() = max
        set(value) {
            max = value
        }

    companion object {
        const val TYPE_LINEAR = 0
        const val TYPE_INDETERMINATE = 1
        const val TYPE_STEPPED = 2
    }
}
