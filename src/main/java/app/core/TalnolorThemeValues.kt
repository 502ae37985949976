/*
 * Reads the theme's colours, spacing and text styles from composition locals, so each read returns
 * what the nearest enclosing provider supplied, and only inside composables.
 */
package app.core

import androidx.compose.runtime.Composable
import de.talnolor.style.LocalColors
import de.talnolor.style.LocalDimensions
import de.talnolor.style.LocalTypography

/** The values TalnolorTheme provides, for the composables inside it. */
object TalnolorThemeValues {
    val colors: TalnolorColors
        @Composable get() = LocalColors.current

    val spacing: TalnolorDimensions.Spacing
        @Composable get() = LocalDimensions.current.spacing

    val typography: TalnolorTypography
        @Composable get() = LocalTypography.current
}
