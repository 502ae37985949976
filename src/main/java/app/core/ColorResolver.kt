package app.core

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/** Theme colours by attribute and their lightness (material's MaterialColors under the names the code uses). */
object ColorResolver {
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int =
        MaterialColors.getColor(context, attr, defaultColor)

    @JvmStatic
    @ColorInt
    fun resolveColorAttr(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int =
        MaterialColors.getColor(context, attr, defaultColor)

    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean = MaterialColors.isColorLight(color)
}
