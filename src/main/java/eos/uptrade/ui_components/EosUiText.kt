package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** The design system's text view (a MaterialTextView styled by the theme). */
open class EosUiText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : MaterialTextView(context, attrs, defStyleAttr)
