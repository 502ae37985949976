/*
 * Reads theme attributes from a context, giving a color's raw data or a dimension in whole pixels
 * returned as a float.
 */
package eos.uptrade.ui_components.utility

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.colorFromAttr(@AttrRes attrColor: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references, so data holds the final value rather than a
    // reference.
    this.theme.resolveAttribute(attrColor, typedValue, true)
    return typedValue.data
}

fun Context.dimensionFromAttribute(attribute: Int): Float {
    val ta: TypedArray = this.obtainStyledAttributes(intArrayOf(attribute))
    // Rounds to whole pixels, falls back to 0 when the attribute is absent, and the array is
    // recycled before returning.
    val dim = ta.getDimensionPixelSize(0, 0)
    ta.recycle()
    return dim.toFloat()
}
