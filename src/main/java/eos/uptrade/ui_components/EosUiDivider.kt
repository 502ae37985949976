/*
 * Shows a divider that carries either a text label or an icon, inflated from a fixed layout.
 * Setting text or iconDrawable passes the value to the child view and then recomputes the
 * visibility of both views, so the result always matches the current pair of values.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class EosUiDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiDividerStyle,
) : ConstraintLayout(context, attrs, defStyleAttr)
{
    private val textView: TextView
    private val iconView: EosUiIcon

    var text: CharSequence?
        get() = textView.text
        set(value)
        {
            textView.text = value

            updateVisibility()
        }
    var iconDrawable: Drawable?
        get() = iconView.iconDrawable
        set(value)
        {
            iconView.iconDrawable = value

            updateVisibility()
        }

    init
    {
        View.inflate(context, R.layout.eos_ui_divider, this)

        textView = findViewById(R.id.divider_text_text)
        iconView = findViewById(R.id.divider_icon)

        // text is applied before iconDrawable, and each call to updateVisibility sees only the
        // values set so far. The final state depends on both attributes.
        context.obtainStyledAttributes(attrs, R.styleable.EosUiDivider, defStyleAttr, 0).run {
            text = getText(R.styleable.EosUiDivider_eosUiDividerText)
            iconDrawable = getDrawable(R.styleable.EosUiDivider_eosUiDividerIcon)

            recycle()
        }
    }

    private fun updateVisibility()
    {
        // Null, empty or whitespace-only text is set to GONE, which frees its space. For example,
        // text "  " with an icon set hides the text and shows the icon.
        if (text != null && !text.isNullOrBlank())
            textView.visibility = View.VISIBLE
        else
            textView.visibility = View.GONE

        // The icon is only shown in place of a text
        if (iconDrawable != null && text.isNullOrBlank())
            iconView.visibility = View.VISIBLE
        else
            iconView.visibility = View.GONE
    }
}
