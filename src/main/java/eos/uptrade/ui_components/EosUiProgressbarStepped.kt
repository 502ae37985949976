/*
 * A horizontal progress bar fixed to STEPS levels. init sets the maximum to 4, so progress values
 * 0 to 4 fill it in quarters, and a tint list sets the progress colour.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** A progress bar in whole steps (the password strength: 0 to 4). */
class EosUiProgressbarStepped @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        max = STEPS
    }

    fun setProgressColorStateList(colors: ColorStateList?) {
        progressTintList = colors
    }

    companion object {
        const val STEPS = 4
    }
}
