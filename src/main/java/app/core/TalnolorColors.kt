package app.core

import androidx.compose.ui.graphics.Color

/** The app's colours for its compose screens (from the colour resources, see TalnolorTheme). */
data class TalnolorColors(
    val primaryColorText: Color,
    val primaryDark: Color,
    val textDark: Color,
    val actionbarBackground: Color,
    val backgroundContent: Color,
    val backgroundWindow: Color,
    val darkOverlay: Color,
) {
    /** The background of content areas. */
    val background: Color get() = backgroundContent

    /** The dimming laid over content behind a panel. */
    val overlay: Color get() = darkOverlay

    /** The color of text on content areas. */
    val primaryText: Color get() = textDark

    /** The color of secondary text (a second line) on content areas. */
    val secondaryText: Color get() = textDark.copy(alpha = 0.6f)

    /** The colour laid over a button's content while it loads. */
    val fill: Color get() = primaryDark

    /** The body of a disabled button. */
    val contentColor: Color get() = textDark.copy(alpha = 0.12f)

    /** The text of a disabled button. */
    val disabledContentColor: Color get() = textDark.copy(alpha = 0.38f)
}
