package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * Missing class, written from its callers: a text view that shows a row of icons (message icons)
 * before its text.
 */
open class TextViewWithIcons @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows the given drawables side by side at the start of the text; an empty list removes them. */
    fun setIconsByResIds(resIds: List<Int>) {
        val drawables = resIds.mapNotNull { ContextCompat.getDrawable(context, it) }
        setCompoundDrawablesRelativeWithIntrinsicBounds(row(drawables), null, null, null)
    }

    private fun row(drawables: List<Drawable>): Drawable? {
        if (drawables.isEmpty()) return null
        if (drawables.size == 1) return drawables[0]
        val layers = LayerDrawable(drawables.toTypedArray())
        var left = 0
        drawables.forEachIndexed { i, d ->
            layers.setLayerInset(i, left, 0, 0, 0)
            left += d.intrinsicWidth + compoundDrawablePadding
        }
        return layers
    }
}
