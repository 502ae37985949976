package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType

/**
 * Renders a group icon bitmap for a group of map items. The icon shows the single-item
 * icons of the items in the group, followed by a dots image when there are too many of them.
 *
 * Usage:
 * ```
 * val icon = MapGroupIconRenderer(context, cacheKey, selected = false).render()
 * ```
 */
internal class MapGroupIconRenderer(
    private val appContext: Context,
    private val groupInput: CacheKey,
    private val selected: Boolean
) {

    /**
     * Builds and returns the [MapIcon] for the group, or `null` if the group has a single
     * item or uses the dot or small marker size.
     */
    suspend fun render(): MapIcon? {
        if (groupInput.items.size == 1) return null
        if (groupInput.style.markerSize == MarkerSize.DOT ||
            groupInput.style.markerSize == MarkerSize.SMALL
        ) return null

        val contentView = inflateContentView()
        val blurView = contentView.findViewById<View>(R.id.haf_map_marker_group_background)
        blurView.setBackgroundResource(
            if (selected) R.drawable.haf_map_group_marker_selected
            else R.drawable.haf_map_group_marker
        )

        val productListView = contentView.findViewById<LinearLayout>(
            R.id.haf_map_marker_group_product_list
        )
        val iconViews = buildProductIconViews()

        // Exactly four icons are all shown. With five or more, only the first four appear and the
        // dots image follows them.
        if (iconViews.size > MAX_VISIBLE_ICONS) {
            iconViews.subList(0, MAX_VISIBLE_ICONS).forEach { productListView.addView(it) }
            val moreDotsList = ImageView(appContext).apply {
                setImageResource(
                    // Chosen by the ordinal of the marker size
                    when (groupInput.style.markerSize.ordinal) {
                        // Ordinals 2 and 4 share the normal dots image, and 3 uses the large one.
                        2 -> R.drawable.haf_map_marker_group_normal_dots
                        3 -> R.drawable.haf_map_marker_group_large_dots
                        4 -> R.drawable.haf_map_marker_group_normal_dots
                        else -> 0
                    }
                )
            }
            productListView.addView(moreDotsList)
        } else {
            iconViews.forEach { productListView.addView(it) }
        }

        // Measured with no size limits, so the bitmap gets the layout's natural size.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Uses the same ordinal mapping as the dots image. Ordinals 2 and 4 use the normal inset,
        // and 3 uses the large one.
        val marginBottom = appContext.resources.getDimensionPixelSize(
            when (groupInput.style.markerSize.ordinal) {
                2 -> R.dimen.haf_map_marker_badge_inset_normal
                3 -> R.dimen.haf_map_marker_badge_inset_large
                4 -> R.dimen.haf_map_marker_badge_inset_normal
                else -> 0
            }
        )
        val heartWidth = appContext.resources.getDimensionPixelSize(
            R.dimen.haf_map_marker_favorite_diameter
        )
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        val groupIcon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(groupIcon)
        contentView.layout(0, 0, width, height)
        contentView.draw(canvas)

        if (groupInput.locationType == LocationParamsType.FAVORITE) {
            // With a 24 px heart on a 120 px wide icon, the last two arguments are 22 and 96.
            MarkerStyles.drawFavoriteBadge(
                appContext, canvas,
                marginBottom,
                heartWidth,
                heartWidth / 2 + 10,
                width - heartWidth
            )
        }

        val tipPixelOffset = appContext.resources
            .getInteger(R.integer.haf_map_offset_bubble_tip)

        // The anchor is centred horizontally. The vertical value is a fraction of the bitmap
        // height: a 100 px bitmap with tip offset 10 gives 0.9.
        val iconAnchor = PointF(
            0.5f,
            (canvas.height - tipPixelOffset) / canvas.height.toFloat()
        )

        return MapIcon(groupIcon, iconAnchor)
    }

    /** Inflates the group marker layout view from the mapcore resources. */
    private fun inflateContentView(): View =
        View.inflate(appContext, R.layout.haf_view_group_marker_layout, null)

    /**
     * Builds an [ImageView] for each item in the group, showing the single-item icon of
     * that item. Returns the views ready to be added to the product list [LinearLayout].
     */
    private suspend fun buildProductIconViews(): List<ImageView> =
        groupInput.items.map { feature ->
            ImageView(appContext).apply {
                // The overlay is cleared so each product icon is drawn plain inside the group.
                val styleByProduct = groupInput.style.copy(
                    overlayMode = OverlayMode.NONE
                )
                // Every item is keyed as a normal location. A favourite group then gets a single
                // badge on the group icon rather than one per product icon.
                val input = CacheKey(
                    listOf(feature),
                    styleByProduct,
                    LocationParamsType.NORMAL,
                    false,
                    0,
                    32
                )
                val productIcon = MarkerStyles.createForSingleFeatureCached(appContext, input)
                setImageBitmap(productIcon.bitmap)
            }
        }

    private companion object {
        private const val MAX_VISIBLE_ICONS = 4
    }
}
