/*
 * Holds a serializable description of a product icon: resources, colors, layering, texts, shape
 * and image URL. Most properties can also be read from short JSON names, and the colors and zIndex
 * come from ColorScheme. The companion builds icons either by copying an existing, possibly null
 * icon or from just a resource and two texts.
 */
package de.talnolor.data

import androidx.annotation.ColorInt
import de.talnolor.proguard.Keep
import app.core.ColorScheme
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * An icon describing some product.
 */
@Keep
@Serializable
data class StyledProductIcon(
    @JsonNames("res") val iconResource: String? = null,
    @JsonNames("bres") val backgroundResource: String? = null,
    @JsonNames("fg") override val foregroundColor: Int = DEFAULT_COLOR,
    @JsonNames("bg") override val backgroundColor: Int = DEFAULT_COLOR,
    @JsonNames("brd") override val borderColor: Int = DEFAULT_COLOR,
    @JsonNames("z") override val zIndex: Int = 0,
    @JsonNames("sn") val shortText: String? = null,
    @JsonNames("ln") val longText: String? = null,
    val shape: ShapeType? = null,
    val accessibilityText: String? = null,
    val imageUrl: String? = null
) : ColorScheme {
    companion object {
        /**
         * Fallback for every color that is missing, in copyIcon and in the constructor defaults.
         */
        const val DEFAULT_COLOR = 0

        /**
         * A null icon yields all defaults. Passing an explicit null foreground gives
         * DEFAULT_COLOR, not the icon's own color. accessibilityText and imageUrl are not passed
         * on, so they stay null.
         */
        fun copyIcon(
            icon: StyledProductIcon? = null,
            @ColorInt foregroundColor: Int? = icon?.foregroundColor
        ) = StyledProductIcon(
            iconResource = icon?.iconResource,
            backgroundResource = icon?.backgroundResource,
            foregroundColor = foregroundColor ?: DEFAULT_COLOR,
            backgroundColor = icon?.backgroundColor ?: DEFAULT_COLOR,
            borderColor = icon?.borderColor ?: DEFAULT_COLOR,
            zIndex = icon?.zIndex ?: 0,
            shortText = icon?.shortText,
            longText = icon?.longText,
            shape = icon?.shape,
        )

        @JvmStatic
        fun create(icon: String, shortName: String, longName: String) = fallbackIcon(icon, shortName, longName)

        /**
         * Sets only the resource and both texts. Colors become DEFAULT_COLOR, zIndex becomes 0,
         * and the rest stays null.
         */
        @JvmStatic

        fun fallbackIcon(icon: String, shortName: String, longName: String) = StyledProductIcon(
            iconResource = icon,
            shortText = shortName,
            longText = longName,
        )
    }
}
