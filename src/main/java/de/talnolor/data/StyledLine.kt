/*
 * Holds the serializable styling of a line: three colors, a z-index, a line style, optional start
 * and end icons and a fallback flag, stored under short serial names and exposed through
 * ColorScheme. The companion offers two ways to build one. Fallback factories leave every color at
 * 0, build the start icon from texts and set the flag. Icon factories copy the icon's colors and
 * reuse it as the start icon. All public factories funnel into the private builders createFallback
 * and fromIcon.
 */
package de.talnolor.data

import app.core.ColorScheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  This class provides a default implementation for a styled line.
 */
@Serializable
data class StyledLine(
    @SerialName("fg") override val foregroundColor: Int = 0,
    @SerialName("bg") override val backgroundColor: Int = 0,
    @SerialName("brd") override val borderColor: Int = 0,
    @SerialName("z") override val zIndex: Int = 0,
    @SerialName("lsty") val lineType: TalnolorDataTypes.LineStyle = TalnolorDataTypes.LineStyle.SOLID,
    @SerialName("sico") val startIcon: StyledProductIcon? = null,
    @SerialName("eico") val endIcon: StyledProductIcon? = null,
    @SerialName("fbck") val isFallbackNeeded: Boolean = false
) : ColorScheme {
    /**
     * JvmStatic lets Java callers write StyledLine.fallbackStyle(...) and the other factories
     * without going through Companion.
     */
    companion object {
        /**
         * Returns a line marked as needing a fallback, with a start icon built from the given texts.
         *
         * @return an instance of this product containing various hard coded default values
         */
        @JvmStatic
        fun fallbackStyle(icon: String, shortName: String, longName: String, lineType: TalnolorDataTypes.LineStyle): StyledLine =
            createFallback(
                icon,
                shortName,
                longName,
                lineType
            )

        /**
         * Without an explicit style the fallback defaults to DOTTED, whereas the icon-based
         * factories default to SOLID.
         */
        @JvmStatic
        fun fallbackStyle(icon: String, shortName: String, longName: String): StyledLine =
            createFallback(
                icon,
                shortName,
                longName,
                TalnolorDataTypes.LineStyle.DOTTED
            )

        /**
         * Delegates to the two-argument overload with SOLID, so the result equals fromIconSolid
         * for the same icon.
         */
        @JvmStatic
        fun fromProductIcon(styledProductIcon: StyledProductIcon): StyledLine =
            fromProductIcon(styledProductIcon, TalnolorDataTypes.LineStyle.SOLID)

        @JvmStatic
        fun fromProductIcon(styledProductIcon: StyledProductIcon, lineStyle: TalnolorDataTypes.LineStyle): StyledLine =
            fromIcon(styledProductIcon, lineStyle)

        /**
         * Only lineType, startIcon and the flag are set, so all colors and zIndex stay 0 and
         * endIcon stays null.
         */
        private fun createFallback(
            icon: String,
            shortName: String,
            longName: String,
            lineType: TalnolorDataTypes.LineStyle,
        ) = StyledLine(
            lineType = lineType,
            startIcon = StyledProductIcon.create(icon, shortName, longName),
            isFallbackNeeded = true
        )

        /**
         * Copies foreground, background and border color from the icon but not zIndex, which stays
         * 0; endIcon stays null.
         */
        private fun fromIcon(styledProductIcon: StyledProductIcon, lineStyle: TalnolorDataTypes.LineStyle) =
            StyledLine(
                foregroundColor = styledProductIcon.foregroundColor,
                backgroundColor = styledProductIcon.backgroundColor,
                borderColor = styledProductIcon.borderColor,
                lineType = lineStyle,
                startIcon = styledProductIcon
            )

        /**
         * Same result as fromProductIcon with one argument.
         */
        @JvmStatic
        fun fromIconSolid(styledProductIcon: StyledProductIcon) = fromIcon(styledProductIcon, TalnolorDataTypes.LineStyle.SOLID)
    }
}
