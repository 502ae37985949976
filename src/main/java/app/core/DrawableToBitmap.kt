/*
 * Renders a drawable into a bitmap of the requested size and config. A BitmapDrawable's own bitmap
 * is returned untouched when it already fits. Otherwise the drawable is drawn onto a new canvas
 * and its bounds are restored afterwards.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.WorkerThread
import androidx.core.graphics.createBitmap

import kotlin.math.roundToInt

@WorkerThread
internal fun Drawable.toBitmap(
    bitmapConfig: Bitmap.Config?,
    size: SizeValue,
    defaultSize: Int,
    allowInexactSize: Boolean,
): Bitmap {
    // Fast path if the input is a bitmap with the exact dimensions/config requested.
    if (this is BitmapDrawable) {
        val bitmap = bitmap
        // Null or HARDWARE falls back to ARGB_8888, because a Canvas cannot draw into a hardware
        // bitmap.
        val safeConfig = if (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else bitmapConfig
        // The existing bitmap is reused only when its config already matches and either any size
        // is acceptable or the computed scale is exactly 1.0.
        if (bitmap.config == safeConfig && (allowInexactSize || computeScale(
                bitmap.width,
                bitmap.height,
                if (isOriginalSize(size)) bitmap.width else size.width.pxOrElse(defaultSize),
                if (isOriginalSize(size)) bitmap.height else size.height.pxOrElse(defaultSize),
                defaultSize
            ) == 1.0)
        ) {
            return bitmap
        }
    }

    // Slow path in other cases.
    val mutableDrawable = mutate()
    // A size of zero or less falls back to 512. For example, intrinsicWidth is -1 for a drawable
    // with no intrinsic size.
    val srcWidth = ((mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth).takeIf { it > 0 } ?: 512
    val srcHeight = ((mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight).takeIf { it > 0 } ?: 512

    // Evaluate the scale and the size of the result bitmap.
    val dstWidth = if (isOriginalSize(size)) srcWidth else size.width.pxOrElse(defaultSize)
    val dstHeight = if (isOriginalSize(size)) srcHeight else size.height.pxOrElse(defaultSize)
    val scale = computeScale(srcWidth, srcHeight, dstWidth, dstHeight, defaultSize)
    val safeConfig = if (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else bitmapConfig
    // For a 200x100 source at scale 0.5, this gives a 100x50 output bitmap.
    val safeWidth = (srcWidth * scale).roundToInt()
    val safeHeight = (scale * srcHeight).roundToInt()


    // Draw the bitmap.
    val outBitmap = createBitmap(safeWidth, safeHeight, safeConfig)
    // The current bounds are saved and put back after drawing, so the caller's drawable keeps its
    // layout bounds.
    val bounds = mutableDrawable.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    mutableDrawable.setBounds(0, 0, safeWidth, safeHeight)
    mutableDrawable.draw(Canvas(outBitmap))
    mutableDrawable.setBounds(left, top, right, bottom)
    return outBitmap
}
