package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A plain horizontal progress bar (a payment card's credit); its colour lists tint the track and the
 * progress.
 */
class EosUiProgressbarSimple @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {

    var progressBackgroundColorStateList: ColorStateList?
        get() = progressBackgroundTintList
        set(value) {
            progressBackgroundTintList = value
        }

    var progressColorStateList: ColorStateList?
        get() = progressTintList
        set(value) {
            progressTintList = value
        }
}
