package de.talnolor.style

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import de.talnolor.android.R
import com.google.accompanist.themeadapter.material.MdcTheme
import app.core.TalnolorColors
import app.core.TalnolorDimensions
import app.core.TalnolorTypography

/**
 * The defaults are Unspecified, so colors read outside TalnolorTheme carry no real value. A static
 * local suits values that rarely change, because a change recomposes the whole subtree.
 */
val LocalColors = staticCompositionLocalOf {
    TalnolorColors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified
    )
}
val LocalDimensions = staticCompositionLocalOf { TalnolorDimensions() }
val LocalTypography = staticCompositionLocalOf { TalnolorTypography() }

/**
 * Wraps [MdcTheme] and provides the app's colors, dimensions and typography to [content].
 */
@Composable
fun TalnolorTheme(
    dims: TalnolorDimensions = LocalDimensions.current,
    typography: TalnolorTypography = LocalTypography.current,
    content: @Composable () -> Unit,
) {
    // Colors come from resources, so resource qualifiers apply on each composition.
    val colors = TalnolorColors(
        primaryColorText = colorResource(id = R.color.haf_primarycolor_text),
        primaryDark = colorResource(id = R.color.haf_primary_dark),
        textDark = colorResource(id = R.color.haf_text_dark),
        actionbarBackground = colorResource(id = R.color.haf_actionbar_background),
        backgroundContent = colorResource(id = R.color.haf_background_content),
        backgroundWindow = colorResource(id = R.color.haf_background_window),
        darkOverlay = colorResource(id = R.color.haf_dark_overlay)
    )
    MdcTheme {
        // This sits inside MdcTheme so its LocalTextStyle overrides the one the Material theme
        // provides.
        CompositionLocalProvider(
            LocalColors provides colors,
            LocalDimensions provides dims,
            LocalTypography provides typography,
            LocalTextStyle provides typography.textStyle,
            content = content
        )
    }
}

/** The colors, dimensions and typography that [TalnolorTheme] provides to its content. */
object TalnolorTheme {
    val colors: TalnolorColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val dimensions: TalnolorDimensions
        @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val typography: TalnolorTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}
