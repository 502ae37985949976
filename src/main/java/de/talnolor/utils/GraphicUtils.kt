/*
 * Turns drawables into bitmaps and reshapes them by scaling, rotating, masking and adding badges
 * or labels, and resolves drawable resources by name. Name lookups go through
 * getDrawableResByName, which stores each resolved id, or 0 when the name doesn't resolve, in a
 * process-wide map; getDrawableByName and getIconResIdByName build on it. Several bitmap producers
 * go through Drawable.toBitmap and Bitmap.scale. Vector drawables are first passed through
 * invalidateVectorCache, which draws them once on a shared 1x1 canvas while holding its lock. The
 * GraphicUtils object repeats the extension functions as static members, passing the receiver as
 * the first argument.
 */
package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import de.talnolor.android.utils.R

import com.google.android.material.color.MaterialColors

import java.io.ByteArrayOutputStream

import kotlin.math.max
import kotlin.math.min

/**
 * Keyed by the name alone, so the package of the first Context that asks decides the result for
 * every later caller; misses are stored as 0 and not looked up again.
 */
private val resIdCache = HashMap<String, Int>()

/**
 * Its output is thrown away; invalidateVectorCache draws on it only to force a redraw and
 * synchronizes on it because it is shared.
 */
private val scratchCanvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

/**
 * Equal non-null constant states answer at once; otherwise both are rendered and compared with
 * sameAs, which also needs equal size and config.
 */
fun areDrawablesIdentical(drawableA: Drawable, drawableB: Drawable): Boolean {
    val constantState = drawableA.constantState
    return if (constantState != null && constantState == drawableB.constantState) {
        true
    } else {
        drawableA.toBitmap().sameAs(drawableB.toBitmap())
    }
}

/**
 * Options must come from an inJustDecodeBounds decode so outWidth/outHeight are filled. Example:
 * 4000x3000 asked for 1000x750 gives halves 2000x1500; factor 1 passes, 2 passes (1000, 750), 4
 * fails, so the result is 4.
 */
fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    var inSampleSize = 1
    val height: Int = options.outHeight
    val width: Int = options.outWidth
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

/**
 * Returns null unless both drawables exist. The source is scaled to desiredWidth, optionally
 * surrounded by selection padding, and the badge's top-left is placed at (badgeAnchorX,
 * badgeAnchorY) relative to that block; a negative anchor grows the bitmap left or up and shifts
 * the block instead.
 */
fun createScaledBadgedBitmap(
    srcDrawable: Drawable?,
    badgeDrawable: Drawable?,
    desiredWidth: Int,
    badgeAnchorX: Int,
    badgeAnchorY: Int,
    anchorX: Float,
    anchorY: Float,
    selected: Boolean = false,
    selectionHighlightColorFilter: ColorFilter? = null
) = if (badgeDrawable != null && srcDrawable != null) {
    // Integer math keeps the aspect ratio and truncates: a 48x32 drawable at width 100 gives 3200
    // / 48 = 66.
    val bitmapScaledHeight = srcDrawable.intrinsicHeight * desiredWidth / srcDrawable.intrinsicWidth
    // Width 100 gives 25 on each side, a 150-wide block.
    val selectionPadding = if (selected) (0.25 * desiredWidth).toInt() else 0
    // Example: padding 25 and anchorX 0.75 give round(12.5) = 13.
    val leftPadding = max(0, Math.round(selectionPadding * (2 * anchorX - 1)))
    val topPadding = max(0, Math.round(selectionPadding * (2 * anchorY - 1)))
    // An anchorX below 0.5 puts the extra space on the right; at exactly 0.5, or when not
    // selected, all four paddings are 0.
    val rightPadding = max(0, Math.round(selectionPadding * (1 - 2 * anchorX)))
    val bottomPadding = max(0, Math.round(selectionPadding * (1 - 2 * anchorY)))
    val blockWidth = desiredWidth + selectionPadding * 2
    val blockHeight = bitmapScaledHeight + selectionPadding * 2
    val badgeScaledWidth = badgeDrawable.intrinsicWidth
    val badgeScaledHeight = badgeDrawable.intrinsicHeight
    // Block 150 with a 40-wide badge at 130 gives max(150, 170) = 170; at -10 it gives max(160,
    // 40) = 160.
    val bitmapWidth: Int = if (badgeAnchorX < 0) max(blockWidth - badgeAnchorX, badgeScaledWidth) else max(blockWidth, badgeAnchorX + badgeScaledWidth)
    val bitmapHeight: Int = if (badgeAnchorY < 0) max(blockHeight - badgeAnchorY, badgeScaledHeight) else max(blockHeight, badgeAnchorY + badgeScaledHeight)
    val outBitmap = Bitmap.createBitmap(bitmapWidth + leftPadding + rightPadding, bitmapHeight + topPadding + bottomPadding, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outBitmap)

    // Shifts the block by the badge's overhang so the badge itself can sit at 0.
    val badgeOffsetX = max(0, -badgeAnchorX)
    val badgeOffsetY = max(0, -badgeAnchorY)
    canvas.translate(leftPadding.toFloat(), topPadding.toFloat())
    // The padding translate stays in force for the badge; save lets the block offsets be dropped
    // before the badge is placed.
    canvas.save()
    canvas.translate(badgeOffsetX.toFloat(), badgeOffsetY.toFloat())


    // The highlight is the source drawable stretched over the whole padded block with the given
    // filter, so it takes the icon's shape. With no filter nothing is drawn but the space stays
    // reserved, and the caller's own filter is put back afterwards.
    if (selected) {
        // draw highlight shape if selected
        selectionHighlightColorFilter?.let { colorFilter ->
            srcDrawable.setBounds(0, 0, blockWidth, blockHeight)
            val originalColorFilter: ColorFilter? = srcDrawable.colorFilter
            srcDrawable.colorFilter = colorFilter
            srcDrawable.draw(canvas)
            srcDrawable.colorFilter = originalColorFilter
        }
    }

    canvas.translate(selectionPadding.toFloat(), selectionPadding.toFloat())

    srcDrawable.setBounds(0, 0, desiredWidth, bitmapScaledHeight)
    srcDrawable.draw(canvas)

    // Leaves only the padding translate, so the badge lands at its anchor measured from the
    // block's origin.
    canvas.restore()
    canvas.translate(max(0, badgeAnchorX).toFloat(), max(0, badgeAnchorY).toFloat())

    badgeDrawable.setBounds(0, 0, badgeScaledWidth, badgeScaledHeight)
    badgeDrawable.draw(canvas)
    outBitmap
} else null

/**
 * The icon width is capped at its intrinsic width, so it is never enlarged, and it is centered in
 * desiredWidth. The label is measured with a StaticLayout of desiredWidth and drawn at the center
 * x, so it is centered only when textPaint is center-aligned; textPaint's style is switched to
 * FILL for the caller as well.
 */
fun createScaledLabeledBitmap(
    srcDrawable: Drawable?,
    label: CharSequence,
    desiredWidth: Int,
    textPaint: TextPaint,
    textTopMargin: Float,
    anchorY: Float
): Bitmap? {
    if (srcDrawable == null) {
        return null
    }

    // Rejected because the padding formula below divides by 1 - anchorY.
    if (anchorY == 1f) {
        throw IllegalArgumentException("AnchoreY = 1 is not allowed for labeled icons")
    }

    val desiredIconWidth = min(desiredWidth, srcDrawable.intrinsicWidth)
    val iconHeight = srcDrawable.intrinsicHeight * desiredIconWidth / srcDrawable.intrinsicWidth

    val textHeight = StaticLayout.Builder.obtain(label, 0, label.length, textPaint, desiredWidth).build().height
    val bitmapHeight = (iconHeight + textHeight + textTopMargin).toInt()

    // Makes the point at anchorY of the whole bitmap coincide with the point at anchorY of the
    // icon. Example: anchorY 0.5, height 100, icon 60 gives 40; the 140-tall bitmap has the icon
    // at 40..100, midpoint 70.
    val topPadding = (anchorY * (bitmapHeight - iconHeight) / (1 - anchorY)).toInt()
    val outBitmap = Bitmap.createBitmap(desiredWidth, bitmapHeight + topPadding, Bitmap.Config.ARGB_8888)


    val canvas = Canvas(outBitmap)
    val centerX = desiredWidth / 2
    canvas.translate(0f, topPadding.toFloat())
    canvas.save()
    canvas.translate((desiredWidth - desiredIconWidth) / 2f, 0f)
    srcDrawable.setBounds(0, 0, desiredIconWidth, iconHeight)
    srcDrawable.draw(canvas)
    canvas.restore()
    textPaint.style = Paint.Style.FILL
    // This y is a text baseline, not the top of the text.
    canvas.drawText(label, 0, label.length, centerX.toFloat(), iconHeight + textTopMargin + textHeight / 2f, textPaint)

    return outBitmap
}


/**
 * A null context, resource 0 and a failed lookup all give null.
 */
fun Context?.getBitmapOrNull(@DrawableRes resId: Int) =
        this?.getDrawableOrNull(resId).toBitmapOrNull()


fun Context.getDrawableOrNull(@DrawableRes resource: Int): Drawable? {
    if (resource == 0) {
        return null
    }
    // Any exception from loading, such as a missing resource, becomes null.
    return runCatching { ContextCompat.getDrawable(this, resource) }.getOrNull()
}


@SuppressLint("DiscouragedApi")
@DrawableRes
fun Context.getDrawableResByName(resName: String?): Int {
    if (resName == null) {
        return 0
    }

    val cache = resIdCache[resName]

    if (cache != null) {
        return cache
    }

    // getIdentifier gives 0 for an unknown name, and that id fails the check below, so it is
    // stored as 0 too.
    val id: Int = resources.getIdentifier(resName, "drawable", packageName)

    // An id is only kept when its drawable actually loads.
    val resourceExists = runCatching { ContextCompat.getDrawable(this, id) }.isSuccess

    val outId = if (resourceExists) {
        id
    } else {
        null
    } ?: 0

    resIdCache[resName] = outId

    return outId
}

fun Context.getDrawableByName(resName: String?): Drawable? {
    return getDrawableResByName(resName).takeIf { it != 0 }
            ?.let { getDrawableOrNull(it) }
}


@DrawableRes fun Context.getIconResIdByName(name: String?, @DrawableRes defaultIconId: Int): Int {

    return when {
        // Names are lowercased with Locale.ROOT, so "Home" looks up "home"; null, empty or
        // unresolved names give defaultIconId.
        name.isNullOrEmpty() -> null

        else -> name.lowercase(java.util.Locale.ROOT)
            .let { getDrawableResByName(it) }
            .takeIf { it != 0 }

    } ?: defaultIconId

}


fun Context.getScaledBitmapOrNull(@DrawableRes resourceId: Int, desiredWidth: Int): Bitmap? {
    val dr = getDrawableOrNull(resourceId)
    // Vectors are rasterized at intrinsic size and then scaled; other resources are decoded from
    // raw data.
    if (dr is VectorDrawableCompat || dr is VectorDrawable) {
        return invalidateVectorCache(dr).toBitmapOrNull()?.scale(desiredWidth)
    } else {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inScaled false below, no density scaling is applied, so sizes stay in source
        // pixels.
        options.inDensity = resources.displayMetrics.densityDpi
        BitmapFactory.decodeResource(resources, resourceId, options)

        var scaleFactor = 1
        var bitmapWidth = options.outWidth
        // Halves while half is still wider than desired: 1000 wide at 200 gives 500 (2) and 250
        // (4), then stops, decoding about 250 wide before the final scale.
        while (bitmapWidth / 2 > desiredWidth) {
            scaleFactor *= 2
            bitmapWidth /= 2
        }

        options.inJustDecodeBounds = false
        options.inSampleSize = scaleFactor
        options.inScaled = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val origBitmap = BitmapFactory.decodeResource(resources, resourceId, options)
        try {
            return origBitmap.scale(desiredWidth)
        } finally {
            // The decoded bitmap is immutable by default, so scale hands back a separate copy and
            // this intermediate can be recycled.
            origBitmap?.recycle()
        }
    }
}

/**
 * The four-int overload only tests overlap, leaves this rect unchanged and counts edges that
 * merely touch as no overlap.
 */
fun Rect.intersects(other: Rect) =
        intersects(other.left, other.top, other.right, other.bottom)

/**
 * invalidate any cached vector data in drawable.
 */
@JvmOverloads
fun <T : Drawable?> invalidateVectorCache(drawable: T, force: Boolean = false): T {
    if (drawable == null) {
        return drawable
    }

    // Without force only platform VectorDrawable is handled; VectorDrawableCompat is returned
    // untouched.
    if (!force && drawable !is VectorDrawable) {
        return drawable
    }

    val bounds = drawable.copyBounds()

    // A transparent tint in ADD mode changes the tint state but no pixel; any tint set before is
    // replaced.
    drawable.setTint(0)
    drawable.setTintMode(PorterDuff.Mode.ADD)

    // Drawn at intrinsic size on the shared canvas under its lock, then the caller's bounds are
    // put back.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    synchronized(scratchCanvas) {
        val saveCount = scratchCanvas.save()
        drawable.draw(scratchCanvas)
        scratchCanvas.restoreToCount(saveCount)
    }
    drawable.setBounds(bounds)
    return drawable
}

fun invalidateVectorCache(view: ImageView?) {
    // Forces the redraw so compat vectors are handled too, then sets the drawable again so the
    // view refreshes.
    view?.setImageDrawable(invalidateVectorCache(view.drawable, force = true))
}

/**
 * Draws a grey filled circle with a ring in the primary color and white text of size radius. The
 * circle sits at the top-left corner when width and height differ, but the text is centered on the
 * whole bitmap.
 */
fun makeBitmapFromText(context: Context, text: String, width: Int, height: Int, strokeWidth: Float): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val radius = (min(width, height) / 2).toFloat()

    val paint = Paint()

    paint.style = Paint.Style.FILL
    paint.color = 0xff999999.toInt()
    canvas.drawCircle(radius, radius, radius, paint)

    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth
    // Without the attribute, 0 makes the ring transparent.
    paint.color = MaterialColors.getColor(context, R.attr.colorPrimary, 0)
    // Insetting by half the stroke keeps the ring inside the circle.
    canvas.drawCircle(radius, radius, radius - strokeWidth / 2, paint)
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE

    paint.typeface = Typeface.DEFAULT

    paint.textSize = radius
    val bounds = Rect()
    canvas.getClipBounds(bounds)
    val cHeight: Int = bounds.height()
    val cWidth: Int = bounds.width()
    paint.textAlign = Paint.Align.LEFT
    paint.getTextBounds(text, 0, text.length, bounds)
    // Example: 100x100 with text bounds left 2, width 40, top -30, bottom 0 gives x = 28, y = 65,
    // so the box spans 35..65 vertically.
    val x: Float = cWidth / 2f - bounds.width() / 2f - bounds.left
    val y: Float = cHeight / 2f + bounds.height() / 2f - bounds.bottom
    canvas.drawText(text, x, y, paint)
    return bitmap
}

/**
 * Keeps the hue, caps saturation at 0.1, fixes value at 0.9 and alpha at 0x7F; pure red becomes a
 * pale red at half opacity.
 */
fun makeColorLighter(color: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    hsv[1] = min(0.1f, hsv[1])
    hsv[2] = 0.9f
    return Color.HSVToColor(0x7F, hsv)
}


/**
 * Mask the content of the given bitmap with the bitmap of the given drawable.
 */
fun Bitmap.mask(mask: Drawable?): Bitmap {
    if (mask == null) {
        return this
    }

    val resultBmp: Bitmap

    val maskBmp = mask.toBitmap()

    // The result takes the mask bitmap's size, not this bitmap's.
    resultBmp = Bitmap.createBitmap(maskBmp.width, maskBmp.height, Bitmap.Config.ARGB_8888)

    resultBmp.density = maskBmp.density

    val canvas = Canvas(resultBmp)

    var x = width
    var y = height

    // Picks the largest centered square: 200x100 gives a 100 square starting at x 50.
    if (x > y) {
        x = y
    } else {
        y = x
    }

    val src = Rect(0, 0, maskBmp.width, maskBmp.height)
    val topX = ((0.5 + (height - y) / 2.0).toInt())
    val topY = ((0.5 + (width - x) / 2.0).toInt())
    val dest = Rect(topY, topX, topY + x, topX + y)

    // dest is the square region read from this bitmap, and src is the area written, the whole
    // result.
    canvas.drawBitmap(this, dest, src, null)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = 0xffff0000.toInt()
    // DST_IN keeps the drawn content only where the mask has alpha.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(maskBmp, 0f, 0f, paint)
    return resultBmp
}

fun rgbSetAlpha(rgbColor: Int, newOpacity: Double): Int {
    // 0.5 gives 127; the 0xff mask wraps values out of range, so 1.5 gives 126.
    var alpha = (newOpacity * 0xff).toInt()
    alpha = alpha and 0xff
    val color = rgbColor and 0xffffff
    return (alpha shl 24) or color
}

fun Bitmap.rotate(angle: Float): Bitmap {
    // Returns a new bitmap large enough for the rotated bounds; 0 returns this same instance.
    if (angle != 0f) {
        val rotMatrix = Matrix()
        rotMatrix.postRotate(angle)
        val bitmap = Bitmap.createBitmap(
            this, 0, 0, this.width, this.height,
            rotMatrix, true
        )
        return bitmap
    } else {
        return this
    }
}


/**
 * scale the bitmap to the given width
 */
fun Bitmap?.scale(
        desiredWidth: Int): Bitmap? {
    if (this == null) {
        return this
    }

    // One factor for both axes keeps the aspect ratio.
    val factor: Float = desiredWidth.toFloat() / width
    val matrix = Matrix()
    matrix.postScale(factor, factor)
    var scaledBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    // The result is always mutable, copied when createBitmap returned an immutable one.
    if (!scaledBitmap.isMutable) {
        scaledBitmap = scaledBitmap.copy(scaledBitmap.config!!, true)
    }
    return scaledBitmap
}


fun Bitmap.scaleDownKeepingRatio(maxWidth: Float, maxHeight: Float): Bitmap {
    // Only ever shrinks: 400x200 within 100x100 gives factor 4 and 100x50.
    val scaleFactor = max(width / maxWidth, height / maxHeight)
    if (scaleFactor > 1)
        return Bitmap.createScaledBitmap(this, (width / scaleFactor).toInt(), (height / scaleFactor).toInt(), true)
    else
        return this
}

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        // Returns the drawable's own bitmap, not a copy.
        return bitmap
    }

    // Non-positive intrinsic sizes, as a ColorDrawable reports, become 1; the drawable's bounds
    // are changed.
    val width = if (intrinsicWidth <= 0) 1 else intrinsicWidth
    val height = if (intrinsicHeight <= 0) 1 else intrinsicHeight

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    return bitmap
}

fun Drawable?.toBitmapOrNull() = this?.toBitmap()

fun List<Drawable>.toBitmaps(): List<Bitmap> {
    val bitmapList = arrayListOf<Bitmap>()

    for (element in this) {
        bitmapList.add(element.toBitmap())
    }

    return bitmapList
}

fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect.
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}

fun Bitmap.toDrawable(context: Context, drawableFactory: ((Context, Bitmap) -> Drawable?)? = null): Drawable {
    // A factory returning null falls back to a BitmapDrawable.
    drawableFactory?.invoke(context, this)?.let { return it }

    return BitmapDrawable(context.resources, this)
}

/**
 * For a BitmapDrawable this scales its own bitmap into a new one.
 */
fun Drawable.toScaledBitmap(desiredWidth: Int): Bitmap? = toBitmap().scale(desiredWidth)

/** The functions above as members of GraphicUtils, the name the Java and Kotlin callers use. */
object GraphicUtils {
    @JvmStatic
    fun getBitmapOrNull(self: Context?, resId: Int) = self.getBitmapOrNull(resId)

    @JvmStatic
    fun getDrawableOrNull(self: Context, resource: Int): Drawable? = self.getDrawableOrNull(resource)

    @JvmStatic
    fun getDrawableResByName(self: Context, resName: String?): Int = self.getDrawableResByName(resName)

    @JvmStatic
    fun getDrawableByName(self: Context, resName: String?): Drawable? = self.getDrawableByName(resName)

    @JvmStatic
    fun getIconResIdByName(self: Context, name: String?, defaultIconId: Int): Int = self.getIconResIdByName(name, defaultIconId)

    @JvmStatic
    fun getScaledBitmapOrNull(self: Context, resourceId: Int, desiredWidth: Int): Bitmap? = self.getScaledBitmapOrNull(resourceId, desiredWidth)

    @JvmStatic
    fun intersects(self: Rect, other: Rect) = self.intersects(other)

    // JvmOverloads also gives Java a form without force.
    @JvmStatic
    @JvmOverloads
    fun <T : Drawable?> invalidateVectorCache(drawable: T, force: Boolean = false): T = de.talnolor.utils.invalidateVectorCache(drawable, force)

    @JvmStatic
    fun invalidateVectorCache(view: ImageView?) = de.talnolor.utils.invalidateVectorCache(view)

    @JvmStatic
    fun makeBitmapFromText(context: Context, text: String, width: Int, height: Int, strokeWidth: Float): Bitmap = de.talnolor.utils.makeBitmapFromText(context, text, width, height, strokeWidth)

    @JvmStatic
    fun mask(self: Bitmap, mask: Drawable?): Bitmap = self.mask(mask)

    @JvmStatic
    fun rgbSetAlpha(rgbColor: Int, newOpacity: Double): Int = de.talnolor.utils.rgbSetAlpha(rgbColor, newOpacity)

    @JvmStatic
    fun scale(self: Bitmap?, desiredWidth: Int): Bitmap? = self.scale(desiredWidth)

    @JvmStatic
    fun toBitmap(self: Drawable): Bitmap = self.toBitmap()

    @JvmStatic
    fun toBitmapOrNull(self: Drawable?) = self.toBitmapOrNull()

    // Without JvmOverloads, Java callers must pass the factory, even if null.
    @JvmStatic
    fun toDrawable(self: Bitmap, context: Context, drawableFactory: ((Context, Bitmap) -> Drawable?)? = null): Drawable = self.toDrawable(context, drawableFactory)

    @JvmStatic
    fun toScaledBitmap(self: Drawable, desiredWidth: Int): Bitmap? = self.toScaledBitmap(desiredWidth)
}
