/*
 * Every method is a single stateless call into MaterialColors, exposed as a static method for Java
 * callers through @JvmStatic.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/** Theme colours by attribute and their lightness (material's MaterialColors under the names the code uses). */
object ColorResolver {
    /**
     * Returns defaultColor when the context's theme does not define attr; resolveColorAttr below
     * gives the same result.
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int =
        MaterialColors.getColor(context, attr, defaultColor)

    @JvmStatic
    @ColorInt
    fun resolveColorAttr(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int =
        MaterialColors.getColor(context, attr, defaultColor)

    /**
     * This view-based form takes no fallback colour.
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(@AttrRes attr: Int, view: View): Int = MaterialColors.getColor(view, attr)

    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean = MaterialColors.isColorLight(color)
}
