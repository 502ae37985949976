/*
 * Resolves theme color attributes into ColorStateLists or plain colors and applies them to views,
 * and sets equal dp margins on all sides of a view. getColorStateListFromAttr is the shared
 * resolver: the image tint helper calls it, and the Context extension in EosUiViewUtilitiesKt
 * delegates to it.
 */
package eos.uptrade.ui_components.utility

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat

object EosUiViewUtilities {
	@JvmStatic
	fun getColorStateListFromAttr(context: Context, @AttrRes colorAttr: Int): ColorStateList? {
		val colorValue = TypedValue()

		val theme = context.theme
		val resolved = theme.resolveAttribute(colorAttr, colorValue, true)
		var csl: ColorStateList? = null
		// An inline color literal becomes a single-color list. Any other value is loaded by
		// resource id, for example a color selector. An unresolved attribute, a null type or a
		// zero id gives null.
		if (resolved && colorValue.type != TypedValue.TYPE_NULL) {
			if (colorValue.isColorTypeCompat()) {
				csl = ColorStateList.valueOf(colorValue.data)
			} else {
				val resolvedId = colorValue.resourceId
				if (resolvedId != 0) {
					csl = ContextCompat.getColorStateList(context, resolvedId)
				}
			}
		}

		return csl
	}

	@JvmStatic
	fun getColorFromAttr(context: Context, @AttrRes colorAttr: Int): Int {
		val colorValue = TypedValue()

		val theme = context.theme
		val resolved = theme.resolveAttribute(colorAttr, colorValue, true)
		if (resolved) {
			// Wrapping and taking defaultColor yields data unchanged. An unresolved attribute
			// falls back to white.
			return ColorStateList.valueOf(colorValue.data).defaultColor
		}

		return Color.WHITE
	}

	@JvmStatic
	internal fun setImageTintForAttr(context: Context, tintColorResourceId: Int, imageView: ImageView) : Boolean {
		val colorStateList = getColorStateListFromAttr(context, tintColorResourceId)
		// When no list resolves, the image's current tint is left as it is, and false tells the
		// caller.
		if (colorStateList != null) {
			imageView.imageTintList = colorStateList
			return true
		}

		return false
	}

	@JvmStatic
	internal fun setLayoutMarginForView(@Dimension(unit = Dimension.DP) margin: Int, view: ViewGroup) {
		val context = view.context
		// At 320 dpi a margin of 8 dp becomes 16 px.
		val parsedMargin: Int = dpToPx(margin, context)
		// The cast fails unless the view already has MarginLayoutParams. Assigning them back makes
		// the view request a new layout.
		val lp = view.layoutParams as ViewGroup.MarginLayoutParams
		lp.setMargins(parsedMargin, parsedMargin, parsedMargin, parsedMargin)
		view.layoutParams = lp
	}
}
