package app.core

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The eos UI colours of the Compose screens. [EosUiCompatTheme] reads them from the view theme's
 * ComposeEosUiTheme attributes; [text] and [icon] are the font colours that plain texts and icons use.
 */
data class EosUiColors(
    val primary: Color,
    val primaryVariant: Color,
    val primary400: Color,
    val primary200: Color,
    val primary100: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val grey100: Color,
    val grey200: Color,
    val grey300: Color,
    val grey400: Color,
    val grey500: Color,
    val grey600: Color,
    val eosUiPrimary: Color,
    val eosUiAccent: Color,
    val fontPrimary: Color,
    val fontSecondary: Color,
    val success: Color,
    val successContainer: Color,
    val onSuccessContainer: Color,
    val successStackTop: Color,
    val successStackBottom: Color,
    val warning: Color,
    val warningContainer: Color,
    val onWarningContainer: Color,
    val warningStackTop: Color,
    val warningStackBottom: Color,
    val error: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val favorites: Color,
    val transportICE: Color,
    val onTransportICE: Color,
    val transportRE: Color,
    val onTransportRE: Color,
    val transportTrain: Color,
    val onTransportTrain: Color,
    val transportSubway: Color,
    val onTransportSubway: Color,
    val transportTram: Color,
    val onTransportTram: Color,
    val transportBus: Color,
    val onTransportBus: Color,
    val transportTaxi: Color,
    val onTransportTaxi: Color,
    val transportFerry: Color,
    val onTransportFerry: Color,
    val transportBike: Color,
    val onTransportBike: Color,
) {
    val text: Color get() = fontPrimary
    val icon: Color get() = fontSecondary

    /** The names the shop's cards and sections read the same font colours under. */
    val textColor: Color get() = fontPrimary
    val textPrimary: Color get() = fontPrimary
    val contentPrimary: Color get() = fontPrimary
    val textSecondary: Color get() = fontSecondary
    val iconTint: Color get() = fontSecondary

    /** The border and divider colour of the cards. */
    val outline: Color get() = grey300

    /** The avatar circle (initials) in the primary tint. */
    val avatarBackground: Color get() = primary100
    val avatarContent: Color get() = primary
}

/**
 * The text styles of the eos UI screens, taken from the Material typography in force; [h3],
 * [bodyMedium] and [subtitle] are the names the sections and cards read the headline and body under.
 */
data class EosUiTypography(
    val body: TextStyle,
    val bodyLarge: TextStyle,
    val caption: TextStyle,
    val headline: TextStyle,
    val bodyEmphasized: TextStyle,
    val avatarText: TextStyle,
) {
    val h3: TextStyle get() = headline
    val bodyMedium: TextStyle get() = body
    val subtitle: TextStyle get() = body
}

/** The colours and light/dark flag [EosUiCompatTheme] resolved from a view theme. */
data class EosUiThemeParameters(val colors: EosUiColors, val isLightTheme: Boolean)

/** The ripple colour of the eos UI controls as an ARGB int; 0 keeps Material's default ripple. */
data class EosUiRippleConfiguration(val color: Int)

/** The fixed brand colours of the light palette. */
object EosUiLightColors {
    val eosUiPrimary = Color(0xFF1A5FA8)
    val eosUiAccent = Color(0xFFE8730C)
}

/** The fixed brand colours of the dark palette. */
object EosUiDarkColors {
    val eosUiPrimary = Color(0xFF8DB8E8)
    val eosUiAccent = Color(0xFFFFB066)
}

val LocalEosUiColors = staticCompositionLocalOf<EosUiColors> { error("No EosUiTheme in this composition") }

/** What the eos UI screens read inside an [EosUiTheme]. */
object EosUiCompatThemeValues {
    val colors: EosUiColors
        @Composable @ReadOnlyComposable get() = LocalEosUiColors.current

    val typography: EosUiTypography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography.let {
            EosUiTypography(
                it.bodyMedium, it.bodyLarge, it.bodySmall, it.titleMedium,
                it.bodyMedium.copy(fontWeight = FontWeight.Bold), it.labelLarge,
            )
        }
}

/**
 * Provides [colors] to the eos UI composables and sets up MaterialTheme from them. Without [colors]
 * they are read from the context's view theme ([EosUiCompatTheme]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EosUiTheme(
    colors: EosUiColors? = null,
    isLightTheme: Boolean = true,
    rippleConfiguration: EosUiRippleConfiguration = EosUiRippleConfiguration(0),
    content: @Composable () -> Unit
) {
    if (colors == null) {
        EosUiCompatTheme(content = content)
        return
    }
    val scheme = if (isLightTheme) {
        lightColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.secondary,
            onSecondary = colors.onSecondary, error = colors.error, errorContainer = colors.errorContainer,
            onErrorContainer = colors.onErrorContainer, onBackground = colors.fontPrimary, onSurface = colors.fontPrimary,
        )
    } else {
        darkColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.secondary,
            onSecondary = colors.onSecondary, error = colors.error, errorContainer = colors.errorContainer,
            onErrorContainer = colors.onErrorContainer, onBackground = colors.fontPrimary, onSurface = colors.fontPrimary,
        )
    }
    val ripple = if (rippleConfiguration.color == 0) RippleConfiguration() else RippleConfiguration(Color(rippleConfiguration.color))
    MaterialTheme(colorScheme = scheme, typography = Typography()) {
        CompositionLocalProvider(
            LocalEosUiColors provides colors,
            LocalRippleConfiguration provides ripple,
            content = content
        )
    }
}
