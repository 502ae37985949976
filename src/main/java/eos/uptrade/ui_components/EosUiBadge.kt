/*
 * Shows a single-line badge label that collapses to GONE when its text is null or blank, carries
 * an optional icon at the start edge, and fades through its alpha when disabled.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import eos.uptrade.ui_components.utility.getFraction

internal class EosUiBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {


    var badgeText: CharSequence?
        get() {
            return text
        }
        set(value) {
            text = value
            // Visibility changes only here, so text assigned directly through setText leaves it as
            // it was.
            visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Both alpha levels are read from fraction resources on each call, so enabled state and
        // opacity change together.
        alpha = (
            if (enabled) context.getFraction(R.fraction.eos_ui_alpha_enabled)
            else context.getFraction(R.fraction.eos_ui_alpha_disabled)
            )
    }

    fun setIconDrawableRes(@DrawableRes res: Int) {
        iconDrawable = ContextCompat.getDrawable(context, res)
    }
}
