package de.rendavia.mobility.subscription.ui

import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.core.TextResource

/**
 * Obtains the resource text from [TextResource] label.
 */
@ReadOnlyComposable
@Composable
internal fun displayableText(text: TextResource): String = text.getLabel(LocalContext.current).toString()

/**
 * Reads the wave top inset from the current theme.
 */
@ReadOnlyComposable
@Composable
internal fun waveTopInset(): Dp {
    val value = TypedValue()
    // If the attribute is missing, data stays 0, so the inset is 0.dp.
    LocalContext.current.theme.resolveAttribute(R.attr.eosUiWaveTopInset, value, true)
    // complexToFloat keeps only the number and drops the unit, so a theme value of 16dp becomes
    // Dp(16f). It is not converted to pixels.
    return Dp(TypedValue.complexToFloat(value.data))
}
