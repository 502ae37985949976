package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils

import androidx.core.content.ContextCompat

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Journey
import de.talnolor.data.MatchingJourney
import de.talnolor.data.ProductFilterOption
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.asProductMapDrawableResId

import java.util.Hashtable

/**
 * Builds map marker icons for live-map journeys and indexes the configured products by product bit
 * and optional line name.
 */
class LiveMapIconFactory(
    val context: Context,
    products: List<LiveMapProduct?>?
) {

    val productsByKey: Hashtable<String, LiveMapProduct> = Hashtable()

    /**
     * resId 0 marks an icon held as a bitmap; toBitmap and the hint overlay rely on this. hash
     * changes whenever the drawn look would change.
     */
    class MarkerIcon {
        @JvmField val resId: Int
        @JvmField val bitmap: Bitmap?
        @JvmField val hash: Int

        constructor(resId: Int, bitmap: Bitmap?, hash: Int) {
            this.resId = resId
            this.bitmap = bitmap
            this.hash = hash
        }
    }

    init {
        if (products != null) {
            for (p in products) {
                // walk over the single product bits
                var i = 1
                // Each set bit of prodBitsDecimal gets its own key. For example, 5 is registered
                // under bits 1 and 4. A null list entry throws here.
                while (i <= p!!.prodBitsDecimal) {
                    val el = i and p.prodBitsDecimal
                    if (el == i && el != 0) {
                        if (!TextUtils.isEmpty(p.lineName)) {
                            // A later product with the same bit and line name replaces the earlier
                            // one.
                            productsByKey[makeKey(el, p.lineName)] = p
                        } else {
                            productsByKey[makeKey(el, null)] = p
                        }
                    }
                    i *= 2
                }
            }
        }
    }

    fun createIcon(product: LiveMapProduct, mj: MatchingJourney?, base: Boolean): MarkerIcon {
        // The hint needs a journey, so it is never drawn for a null one.
        val drawHimMessages = mj != null && product.drawHimHint && mj.hasHimMessages
        var marker: MarkerIcon? = null

        // If requested, use secondary iconKey
        if (base && mj != null && !mj.isBase && !TextUtils.isEmpty(product.iconSecondaryKey)) {
            // This is tried only for base requests on a non-base journey. An unresolved key
            // returns null and falls through to the next source.
            marker = createIconFromResource(product.iconSecondaryKey, product, mj)
        }

        // For products without bitmap data from server try to build bitmap from data returned by backend
        if (marker == null && product.iconServerColors && mj != null) {
            // TODO: maybe make size dependent on device resolution/size? maybe even add different one based on line?
            val size = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_size_generated)
            val productName = mj.journey.product
            var shortText = productName.icon.shortText
            // fallback to full product name if no short text is available
            if (TextUtils.isEmpty(shortText)) {
                shortText = productName.name
            }

            // start drawing the icon
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL

            // Border
            val iconBorderWidthRes = R.dimen.haf_map_icon_generated_border
            val iconBorderWidth = context.resources.getDimensionPixelSize(iconBorderWidthRes)
            val rect = Rect()

            // Create marker image, first check if we need to draw an icon or text, depending on the available space
            var drawIcon = !(shortText != null && shortText.length <= 3)
            if (!drawIcon) {

                // Paint line text with maximum text size without risking overlapping border
                // measure text and adjust size if necessary
                paint.typeface = Typeface.DEFAULT
                val maxTextSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_max_text_size)
                val minTextSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_min_text_size)
                paint.textSize = maxTextSize.toFloat()
                paint.getTextBounds(shortText, 0, shortText.length, rect)
                // Allowed width is total width (size) minus two times the border width minus half the size of the text with max text size
                val maxMapIconWidth = size - 2 * iconBorderWidth - maxTextSize / 2
                // estimate the size of the text that we need when we draw the full text
                val textSize = (minOf(1.0f, maxMapIconWidth.toFloat() / rect.width()) * maxTextSize).toInt()
                if (textSize < minTextSize) { // text will be too small, switch to icon instead
                    drawIcon = true
                } else if (textSize != maxTextSize) {
                    // text needs to be scaled down, let's find out how big it will be
                    paint.textSize = textSize.toFloat()
                    // Measure again so rect's height matches the smaller size used for the
                    // baseline below.
                    paint.getTextBounds(shortText, 0, shortText.length, rect)
                }
            }

            // Draw border
            paint.color = ContextCompat.getColor(context, R.color.haf_livemap_generated_icon_border)
            // The border circle must come before the background. The background is inset by the
            // border width and covers all but the outer ring.
            canvas.drawArc(
                RectF(1f, 1f, (size - 1).toFloat(), (size - 1).toFloat()),
                0f,
                360f,
                true,
                paint
            )

            // Draw background
            paint.color = mj.journey.product.icon.backgroundColor
            canvas.drawArc(
                RectF(
                    iconBorderWidth.toFloat(),
                    iconBorderWidth.toFloat(),
                    (size - iconBorderWidth).toFloat(),
                    (size - iconBorderWidth).toFloat()
                ),
                0f,
                360f,
                true,
                paint
            )
            if (drawIcon) { // we switched to icons => no space for text ==> draw icon
                // draw an icon instead
                var mapIcon = if (TextUtils.isEmpty(product.iconKey)) null else createIconFromResource(
                    product.iconKey,
                    product,
                    mj
                )
                if (mapIcon == null) {
                    mapIcon = createDefaultIcon(mj, product)
                }
                var iconRes = R.dimen.haf_map_icon_generated_fallback_icon_round
                // Scale to the round size first. The alpha of the pixel at one eighth of width and
                // height tells a round logo (transparent corner) from a rectangular one.
                var roundBitmap = toBitmap(mapIcon!!, iconRes)
                // find out if we got a round or rectangular logo
                if (roundBitmap != null && roundBitmap.getPixel(roundBitmap.width / 8, roundBitmap.height / 8) ushr 24 != 0x00) {
                    // opaque corner => rectangular logo
                    iconRes = R.dimen.haf_map_icon_generated_fallback_icon_rectangular
                    roundBitmap = toBitmap(mapIcon, iconRes)
                }
                if (roundBitmap != null) {

                    // determine bitmap size, calculate where to put it and draw it
                    val drawPosX = (size - roundBitmap.width) / 2f
                    val drawPosY = (size - roundBitmap.height) / 2f
                    canvas.drawBitmap(roundBitmap, drawPosX, drawPosY, null)
                }
            } else {
                // Draw icon text
                paint.color = mj.journey.product.icon.foregroundColor
                // The baseline sits at (size + text height) / 2. For example, size 48 and height
                // 12 give 30.
                paint.textAlign = Paint.Align.CENTER
                // for now we use the vertical center of the circle instead of the text as reference
                // TODO: maybe add better vertical centering
                canvas.drawText(shortText, size / 2f, (size + rect.height()).toFloat() / 2, paint)
            }

            // Calculate hashcode of icon so that the ui knows when we have to update
            val hash = computeIconHash(mj, product)
            // resId 0 makes consumers use the generated bitmap.
            marker = MarkerIcon(0, bitmap, hash)
        }

        // Use drawable from product, if nothing else was found
        if (marker == null) {
            if (!TextUtils.isEmpty(product.iconKey)) {
                marker = createIconFromResource(product.iconKey, product, mj)
            }
        }

        // Try to load an icon based on a naming scheme
        if (marker == null && mj != null) {
            // A drawable named with this prefix and the journey's icon resource is used when
            // present. 0 means no such drawable exists.
            val resId = GraphicUtils.getDrawableResByName(
                context, "haf_map_live_" + mj.journey.product.icon.iconResource
            )
            if (resId != 0) {
                val hash = computeIconHash(mj, product)
                marker = MarkerIcon(resId, null, hash)
            }
        }

        if (marker == null) {
            // Worst-case fallback: use a default icon
            marker = createDefaultIcon(mj, product)
        }

        // Draw "him" overlay onto the icon
        if (drawHimMessages) {
            // Drawable-only markers are decoded so the warning can be drawn over them.
            var overlaidBitmap = marker.bitmap
            if (overlaidBitmap == null && marker.resId != 0) {
                overlaidBitmap = BitmapFactory.decodeResource(context.resources, marker.resId)
            }
            if (overlaidBitmap != null) {
                val output = Bitmap.createBitmap(
                    overlaidBitmap.width, overlaidBitmap.height, overlaidBitmap.config!!
                )
                val overlay = BitmapFactory.decodeResource(context.resources, R.drawable.haf_ic_rt_warn)
                // Start fully transparent so the base icon keeps its alpha.
                output.eraseColor(0)
                val canvas = Canvas(output)
                val paint = Paint()
                paint.isFilterBitmap = true
                canvas.drawBitmap(overlaidBitmap, 0f, 0f, paint)
                // The warning icon is drawn into the top-right corner at its own size.
                canvas.drawBitmap(overlay, (overlaidBitmap.width - overlay.width).toFloat(), 0f, paint)
                overlaidBitmap = output
            }
            val hash = computeIconHash(mj, product)
            // If nothing could be decoded, the marker is kept as it was.
            if (overlaidBitmap != null) {
                marker = MarkerIcon(0, overlaidBitmap, hash)
            }
        }
        return marker!!
    }

    /**
     * Tries the journey's product drawable first. Without a journey it uses filter options matched
     * by product bits, and falls back to the default map drawable when both give 0. A null journey
     * needs a non-null product.
     */
    fun createDefaultIcon(mj: MatchingJourney?, product: LiveMapProduct?): MarkerIcon {
        // Find a suitable icon by class
        var icon = 0
        if (mj != null) {
            val productResourceProvider = ProductResourceProvider(context, mj.journey)
            icon = productResourceProvider.mapDrawableResourceId
        } else {
            val produkteDarstellung: ProductFilterOption? = ColorResolver2.findByProductBits(
                ProductFilterRequest.getFilterOptions(context, ProductFilterRequest.StationTableTypeValue.DEFAULT),
                product!!.prodBitsDecimal
            )
            if (produkteDarstellung != null && produkteDarstellung.icon != null) {
                icon = produkteDarstellung.icon!!.asProductMapDrawableResId(context)
            }
        }
        if (icon == 0) {
            val defaultResources = ProductResourceProvider.getDefaultResources(context)
            icon = defaultResources.mapDrawableResourceId
        }
        val hash = computeIconHash(mj, product)
        return MarkerIcon(icon, null, hash)
    }

    /**
     * Gives 0 without a journey. Otherwise it hashes every value that changes the drawn icon.
     * Static products give 1 for base journeys and 0 for others.
     */
    fun computeIconHash(mj: MatchingJourney?, product: LiveMapProduct?): Int {
        if (mj == null) { // no journey => return static value without warnings
            return 0
        }
        val serverData = product!!.iconServerColors
        val drawHim = product.drawHimHint
        // The realtime ring depends on delay color, so it also has to feed the hash.
        val drawRt = MainConfig.instance.getBoolean("LIVEMAP_MARKER_REALTIME_RING", false)
        if (serverData || drawHim || drawRt) {
            val builder = StringBuilder()
            if (serverData || drawRt) {
                // We need to keep track of these values because we draw a unique icon depending on them
                val productName = mj.journey.product
                val shortText = productName.icon.shortText
                builder.append(if (TextUtils.isEmpty(shortText)) productName.name else shortText)
                builder.append("|")
                val rtFormatter = RealtimeFormatter(context)
                // Without a next stop, delay color 0 and difference Int.MIN_VALUE are passed.
                val color = rtFormatter.getDelayColor(
                    mj.nextStop?.arrivalDelayColor ?: 0,
                    mj.nextStop?.let {
                        ConnectionUtils.timeDifference(
                            it.rtArrivalTime,
                            it.arrivalTime
                        )
                    } ?: Int.MIN_VALUE,
                    "livemap"
                )
                builder.append(color)
                builder.append("|")
                builder.append(mj.journey.product.icon.foregroundColor)
                builder.append("|")
                builder.append(mj.journey.product.icon.backgroundColor)
                builder.append("|")
            }
            if (drawHim) {
                // We need to keep track of him messages if we decide to draw a "him hint" on the icon
                builder.append(mj.hasHimMessages)
                builder.append("|")
            }
            return builder.toString().hashCode()
        }

        // if there is static info mark the result as such
        return if (mj.isBase) 1 else 0
    }

    /**
     * Tries the line-specific key first, then the class-only key. Only single-bit classes can
     * match, because keys were stored per bit.
     */
    fun findProduct(journey: Journey): LiveMapProduct? {
        val product = journey.product
        var lProduct = productsByKey[makeKey(product.productClass, product.name)]
        if (lProduct == null) {
            lProduct = productsByKey[makeKey(product.productClass, null)]
        }
        return lProduct
    }

    fun createIconFromResource(iconResource: String, product: LiveMapProduct, mj: MatchingJourney?): MarkerIcon? {
        val resId = GraphicUtils.getDrawableResByName(context, iconResource)
        if (resId != 0) {
            val hash = computeIconHash(mj, product)
            return MarkerIcon(resId, null, hash)
        }
        return null
    }

    /**
     * A drawable resource wins over a bitmap. Returns null when the marker has neither.
     */
    fun toBitmap(marker: MarkerIcon, pixelsResId: Int): Bitmap? {
        val pixels = context.resources.getDimensionPixelSize(pixelsResId)
        if (marker.resId != 0) {
            return GraphicUtils.getScaledBitmapOrNull(context, marker.resId, pixels)
        } else if (marker.bitmap != null) {
            return GraphicUtils.scale(marker.bitmap, pixels)
        }
        return null
    }

    companion object {
        @JvmStatic
        fun makeKey(prod: Int, name: String?): String {
            val data = StringBuilder()
            data.append("clmsk|")
            data.append(prod)
            if (!TextUtils.isEmpty(name)) {
                data.append("|")
                data.append(name)
            }
            return data.toString()
        }
    }
}
