/*
 * Provides EosUiTheme to Compose content, using colors read from the ComposeEosUiTheme attributes
 * of a Context's XML theme. A key for the current Resources.Theme comes from a getKey method found
 * by reflection and cached in two top-level variables, or from the Theme object itself when that
 * fails. The key drives a remember block that parses all color attributes into
 * EosUiThemeParameters, so parsing repeats only when the key changes. The parameters, a fixed
 * ripple configuration and a provided LocalContentColor then wrap the caller's content.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.themeadapter.core.parseColor
import de.rendavia.ui.compose.R.styleable
import java.lang.reflect.Method

/**
 * Top-level flag shared by every call; once it is set, the reflective lookup is not attempted
 * again, even after a failed lookup.
 */
var keyMethodResolved = false
/**
 * Accessible getKey handle, or null if the lookup threw; meaningful only after keyMethodResolved
 * is true.
 */
var keyMethod: Method? = null

/**
 * The context parameter defaults to LocalContext.current, and its theme supplies every attribute
 * read here.
 */
@Composable
fun EosUiCompatTheme(
    context: Context = LocalContext.current,
    content: @Composable () -> Unit
) {
    val resolvedContext = context
    val theme = resolvedContext.theme

    // The lookup runs only on the first call in the process, and later calls reuse the stored
    // result.
    if (!keyMethodResolved) {
        keyMethod = try {
            // getDeclaredMethod searches only Resources.Theme itself, and setting isAccessible
            // lets the method be invoked even if it is not public.
            val method = Resources.Theme::class.java.getDeclaredMethod("getKey")
            method.isAccessible = true
            method
        } catch (e: ReflectiveOperationException) {
            // Any reflective failure leaves keyMethod null, which later makes the Theme object
            // itself the key.
            null
        }
        keyMethodResolved = true
    }

    // If getKey returns null, the elvis falls back to the Theme instance; if it returns a value,
    // that value is the key.
    val themeKey = keyMethod?.let {
        try {
            it.invoke(theme)
        } catch (e: ReflectiveOperationException) {
            // A throwing invoke yields Unit, which is non-null, so the Theme fallback is skipped
            // and Unit becomes the key.
            Unit
        }
    } ?: resolvedContext.theme

    // Parsing is skipped on recomposition while themeKey compares equal to the previous key.
    val themeParameters = remember(themeKey) {
        // Reads the whole ComposeEosUiTheme attribute set from the context's theme into one
        // TypedArray.
        val typedArray = resolvedContext.obtainStyledAttributes(styleable.ComposeEosUiTheme)
        // When the theme has no isLightTheme attribute, it is treated as light.
        val isLightTheme = typedArray.getBoolean(styleable.ComposeEosUiTheme_isLightTheme, true)
        // All colors except eosUiPrimary and eosUiAccent come from theme attributes; those two
        // come from the fixed light or dark palette chosen by isLightTheme.
        val colorScheme = EosUiColors(
            primary = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorPrimary),
            primaryVariant = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorPrimaryVariant),
            primary400 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorPrimary400),
            primary200 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorPrimary200),
            primary100 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorPrimary100),
            onPrimary = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnPrimary),
            secondary = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorSecondary),
            onSecondary = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnSecondary),
            grey100 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorGrey100),
            grey200 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorGrey200),
            grey300 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorGrey300),
            grey400 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorGrey400),
            grey500 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorGrey500),
            grey600 = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorGrey600),
            eosUiPrimary = if (isLightTheme) EosUiLightColors.eosUiPrimary else EosUiDarkColors.eosUiPrimary,
            eosUiAccent = if (isLightTheme) EosUiLightColors.eosUiAccent else EosUiDarkColors.eosUiAccent,
            fontPrimary = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorFontPrimary),
            fontSecondary = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorFontSecondary),
            success = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorSuccess),
            successContainer = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorSuccessContainer),
            onSuccessContainer = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnSuccessContainer),
            successStackTop = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorSuccessStackTop),
            successStackBottom = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorSuccessStackBottom),
            warning = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorWarning),
            warningContainer = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorWarningContainer),
            onWarningContainer = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnWarningContainer),
            warningStackTop = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorWarningStackTop),
            warningStackBottom = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorWarningStackBottom),
            error = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorError),
            errorContainer = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorErrorContainer),
            onErrorContainer = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnErrorContainer),
            favorites = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorFavorites),
            transportICE = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportICE),
            onTransportICE = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportICE),
            transportRE = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportRE),
            onTransportRE = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportRE),
            transportTrain = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportTrain),
            onTransportTrain = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportTrain),
            transportSubway = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportSubway),
            onTransportSubway = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportSubway),
            transportTram = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportTram),
            onTransportTram = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportTram),
            transportBus = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportBus),
            onTransportBus = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportBus),
            transportTaxi = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportTaxi),
            onTransportTaxi = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportTaxi),
            transportFerry = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportFerry),
            onTransportFerry = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportFerry),
            transportBike = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorTransportBike),
            onTransportBike = typedArray.parseColor(styleable.ComposeEosUiTheme_eosUiColorOnTransportBike),
        )
        val eosUiTheme = EosUiThemeParameters(colorScheme, isLightTheme)
        // Recycling happens only after every parseColor read, because the array must not be used
        // once it is recycled.
        typedArray.recycle()
        eosUiTheme
    }

    // A new ripple configuration with argument 0 is built on each call, independent of the theme.
    val rippleConfiguration = EosUiRippleConfiguration(0)
    EosUiTheme(
        colors = themeParameters.colors,
        isLightTheme = themeParameters.isLightTheme,
        rippleConfiguration = rippleConfiguration,
    ) {
        // This runs inside EosUiTheme's content, so MaterialTheme.colorScheme.onBackground is read
        // in that scope and becomes the content color for the caller's content.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onBackground,
            content = content
        )
    }
}
