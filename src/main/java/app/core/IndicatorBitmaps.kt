/*
 * Draws one filled circle, in a color resource's color, on a square 8 dp bitmap.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat

/** The page indicator dots of the nearby departures widget (RemoteViews show bitmaps). */
object IndicatorBitmaps {
    @JvmStatic
    fun createBitmap(colorRes: Int, context: Context): Bitmap {
        // Density 2.5 gives 20 px; the result is kept at 1 px or more, since createBitmap rejects
        // a zero size.
        val size = (8 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, colorRes) }
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return bitmap
    }
}
