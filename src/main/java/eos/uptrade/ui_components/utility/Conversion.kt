/*
 * Converts dp values to whole pixels for a context's display, truncating any fraction.
 */
package eos.uptrade.ui_components.utility

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

fun Number.dp(context: Context) = TypedValue.applyDimension(
	TypedValue.COMPLEX_UNIT_DIP,
	this.toFloat(),
	context.resources.displayMetrics
).toInt()

fun dpToPx(dp: Int, context: Context): Int {
	// The ratio of densityDpi to the default 160 is the scale, so at 480 dpi 5 dp becomes 15 px.
	return (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * dp).toInt()
}

/**
 * Renamed on the JVM because this extension would otherwise compile to the same static dpToPx(int,
 * Context) signature as the function above.
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)
