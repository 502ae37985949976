package app.core

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import com.google.accompanist.themeadapter.core.parseColor
import de.rendavia.ui.compose.R.styleable
import java.lang.reflect.Method

/**
 * Set once the reflective lookup has run, whether or not it succeeded, so the lookup is never
 * repeated.
 */
var keyMethodResolved = false
/**
 * The hidden Resources.Theme getKey method, or null when looking it up threw a reflective
 * exception.
 */
var keyMethod: Method? = null

/** Reads one colour attribute (accompanist's parseColor; unset gives Color.Unspecified). */
private object a {
    fun b(typedArray: TypedArray, index: Int): Color = typedArray.parseColor(index)
}

/**
 * Maps the ComposeEosUiTheme attributes of the context's view-system theme onto EosUiTheme
 * colours, and rereads them only when the theme key changes.
 */
@Composable
fun EosUiCompatTheme(
    context: Context = LocalContext.current,
    content: @Composable () -> Unit
) {
    val resolvedContext = context
    val theme = resolvedContext.theme

    // Resolved on the first composition and kept in the top-level properties for all later calls.
    if (!keyMethodResolved) {
        keyMethod = try {
            val method = Resources.Theme::class.java.getDeclaredMethod("getKey")
            method.isAccessible = true
            method
        } catch (e: ReflectiveOperationException) {
            null
        }
        keyMethodResolved = true
    }

    // This key decides when the attributes must be reread. It is the value of getKey when
    // available, otherwise the Theme object itself. A failed invoke gives Unit, a constant key, so
    // the attributes are then read once and kept.
    val themeKey = keyMethod?.let {
        try {
            it.invoke(theme)
        } catch (e: ReflectiveOperationException) {
            Unit
        }
    } ?: resolvedContext.theme

    // Recomputed only when themeKey changes, so styled attributes are not read again on every
    // recomposition.
    val themeParameters = remember(themeKey) {
        val typedArray = resolvedContext.obtainStyledAttributes(styleable.ComposeEosUiTheme)
        // A theme that does not set isLightTheme counts as light.
        val isLightTheme = typedArray.getBoolean(styleable.ComposeEosUiTheme_isLightTheme, true)
        // eosUiPrimary and eosUiAccent come from the fixed light or dark palette chosen by
        // isLightTheme. Every other colour is read from the theme attributes.
        val colorScheme = EosUiColors(
            primary = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorPrimary),
            primaryVariant = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorPrimaryVariant),
            primary400 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorPrimary400),
            primary200 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorPrimary200),
            primary100 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorPrimary100),
            onPrimary = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnPrimary),
            secondary = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorSecondary),
            onSecondary = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnSecondary),
            grey100 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorGrey100),
            grey200 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorGrey200),
            grey300 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorGrey300),
            grey400 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorGrey400),
            grey500 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorGrey500),
            grey600 = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorGrey600),
            eosUiPrimary = if (isLightTheme) EosUiLightColors.eosUiPrimary else EosUiDarkColors.eosUiPrimary,
            eosUiAccent = if (isLightTheme) EosUiLightColors.eosUiAccent else EosUiDarkColors.eosUiAccent,
            fontPrimary = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorFontPrimary),
            fontSecondary = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorFontSecondary),
            success = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorSuccess),
            successContainer = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorSuccessContainer),
            onSuccessContainer = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnSuccessContainer),
            successStackTop = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorSuccessStackTop),
            successStackBottom = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorSuccessStackBottom),
            warning = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorWarning),
            warningContainer = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorWarningContainer),
            onWarningContainer = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnWarningContainer),
            warningStackTop = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorWarningStackTop),
            warningStackBottom = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorWarningStackBottom),
            error = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorError),
            errorContainer = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorErrorContainer),
            onErrorContainer = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnErrorContainer),
            favorites = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorFavorites),
            transportICE = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportICE),
            onTransportICE = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportICE),
            transportRE = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportRE),
            onTransportRE = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportRE),
            transportTrain = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportTrain),
            onTransportTrain = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportTrain),
            transportSubway = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportSubway),
            onTransportSubway = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportSubway),
            transportTram = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportTram),
            onTransportTram = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportTram),
            transportBus = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportBus),
            onTransportBus = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportBus),
            transportTaxi = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportTaxi),
            onTransportTaxi = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportTaxi),
            transportFerry = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportFerry),
            onTransportFerry = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportFerry),
            transportBike = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorTransportBike),
            onTransportBike = a.b(typedArray, styleable.ComposeEosUiTheme_eosUiColorOnTransportBike),
        )
        val eosUiTheme = EosUiThemeParameters(colorScheme, isLightTheme)
        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        typedArray.recycle()
        eosUiTheme
    }

    val rippleConfiguration = EosUiRippleConfiguration(0)
    EosUiTheme(
        colors = themeParameters.colors,
        isLightTheme = themeParameters.isLightTheme,
        rippleConfiguration = rippleConfiguration,
    ) {
        // Makes MaterialTheme's onBackground the default content colour for everything inside
        // content.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onBackground,
            content = content
        )
    }
}
