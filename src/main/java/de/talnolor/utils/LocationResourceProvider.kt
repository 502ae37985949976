package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Location

class LocationResourceProvider(private val context: Context, private val type: Int?, private val iconName: String?) {
    /**
     * This constructor creates a [LocationResourceProvider] for the given [Location]
     *
     * @param context the [Context] to resolve the resources in
     * @param location the [Location] to get the resources for
     */
    constructor(context: Context, location: Location) : this(context, location.type, location.getIconName())

    /**
     * This constructor creates a [LocationResourceProvider] for the given `iconResource`
     *
     * @param context the [Context] to resolve the resources in
     * @param iconResource the name of the desired icon resource
     */
    constructor(context: Context, iconResource: String?) : this(context, null, iconResource)

    /**
     * Resolve the icon resource id
     *
     * @param forMapRendering `true` if the icon resource is supposed to be used for map views, `false` if it is used for other places
     * @return a valid resource id
     */
    @SuppressLint("DiscouragedApi")
    @DrawableRes
    fun resolveIconResource(forMapRendering: Boolean): Int {
        // A result of 0 means "no icon chosen yet". takeIf turns it into null so the name-based
        // lookup below runs.
        var drawableResource: Int? = when (type) {
            1 -> {
                val showProductIconPref = MainConfig.instance.getString("SHOW_PRODUCT_ICON_FOR_STATIONS")
                // "ALWAYS" skips the stop icon in both places, "MAPONLY" only on maps and "NOMAP"
                // only in lists. Any other value, including a missing one, keeps the generic stop
                // icon.
                if (showProductIconPref == "ALWAYS"
                    || showProductIconPref == "MAPONLY" && forMapRendering
                    || showProductIconPref == "NOMAP" && !forMapRendering
                ) {
                    0
                } else {
                    if (forMapRendering) R.drawable.haf_map_halt else R.drawable.haf_loc_stop
                }
            }

            else -> 0
        }.takeIf { it != 0 }

        // For maps, "haf_map_<iconName>" is tried before "haf_<iconName>". For lists, only
        // "haf_<iconName>" is tried. A result of 0 counts as not found.
        drawableResource = drawableResource ?: if (iconName == null) {
            0
        } else {
            (if (forMapRendering) GraphicUtils.getDrawableResByName(context, "haf_map_$iconName") else 0)
                .takeIf { it != 0 } ?: GraphicUtils.getDrawableResByName(context, "haf_$iconName")
        }.takeIf { it != 0 }

        // Last fallback by type. The else branch always gives a real id, so this method never
        // returns 0.
        drawableResource = drawableResource ?: when (type) {
            2, 101 -> R.drawable.haf_loc_addr
            3 -> R.drawable.haf_loc_poi
            102 -> R.drawable.haf_map_poi_indoor
            4 -> R.drawable.haf_loc_coord
            98 -> R.drawable.haf_ic_currpos
            1 -> R.drawable.haf_loc_stop
            8 -> R.drawable.haf_loc_hail
            else -> R.drawable.haf_ic_clear
        }

        return drawableResource!!
    }

    /**
     * Get the appropriate drawable resource id for the list view
     *
     * @return a valid drawable resource id
     */
    @get:DrawableRes
    val drawableResource: Int
        get() = resolveIconResource(false)

    /**
     * Get the appropriate drawable resource id for map views
     *
     * @return a valid drawable resource id
     */
    @get:DrawableRes
    val mapDrawableResource: Int
        get() = resolveIconResource(true)

    /**
     * Get the [Drawable] for the list view
     *
     * @return the [Drawable]
     */
    fun getDrawable(): Drawable {
        // A null drawable becomes an exception, so callers always get a non-null Drawable.
        return GraphicUtils.invalidateVectorCache(ContextCompat.getDrawable(context, resolveIconResource(false)) ?: throw Resources.NotFoundException())
    }

    /**
     * Get the [Drawable] for the map views
     *
     * @return the [Drawable]
     */
    fun getMapDrawable(): Drawable {
        return GraphicUtils.invalidateVectorCache(ContextCompat.getDrawable(context, resolveIconResource(true)) ?: throw Resources.NotFoundException())
    }

    /**
     * Get the [Bitmap] for the list view
     *
     * @return the [Bitmap], or `null` if it could not be created
     */
    fun getBitmap(): Bitmap? {
        // Unlike getMapBitmap, this uses the nullable conversion and may return null.
        return GraphicUtils.toBitmapOrNull(getDrawable())
    }

    /**
     * Get the [Bitmap] for the map views
     *
     * @return the [Bitmap]
     */
    fun getMapBitmap(): Bitmap {
        return GraphicUtils.toBitmap(getMapDrawable())
    }
}
