/*
 * Displays an empty-state card with a headline and an icon, inflated from a fixed layout into this
 * FrameLayout. Both properties read and write the child views directly. The init block fills them
 * from the styled attributes and then recycles the array.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class EosUiEmptyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiEmptyCardStyle,
) : FrameLayout(context, attrs, defStyleAttr)
{
    private val headlineView: TextView
    private val iconView: ImageView

    var headlineText: CharSequence?
        get() = headlineView.text
        set(value)
        {
            headlineView.text = value
        }
    var iconDrawable: Drawable?
        get() = iconView.drawable
        set(value)
        {
            iconView.setImageDrawable(value)
        }

    init
    {
        View.inflate(context, R.layout.eos_ui_empty_card, this)

        headlineView = findViewById(R.id.eos_ui_empty_card_headline)
        iconView = findViewById(R.id.eos_ui_empty_card_icon)

        // A missing headline or icon attribute gives null, which leaves the headline empty and the
        // icon view without an image.
        context.obtainStyledAttributes(attrs, R.styleable.EosUiEmptyCard, defStyleAttr, 0).run {
            headlineText = getText(R.styleable.EosUiEmptyCard_eosUiEmptyCardHeadline)
            iconDrawable = getDrawable(R.styleable.EosUiEmptyCard_eosUiEmptyCardIcon)

            recycle()
        }
    }
}
