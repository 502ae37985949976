/*
 * Composable circular avatar container that draws the theme's avatar background as a circle,
 * centres the slot content, and gives that content the avatar colour and text style.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Avatar(
        modifier: Modifier = Modifier,
        background: Color = EosUiCompatThemeValues.colors.avatarBackground,
        contentColor: Color = EosUiCompatThemeValues.colors.avatarContent,
        content: @Composable BoxScope.() -> Unit
)
{
    // The circle is drawn over the box's final size, which is at least 40 by 40 dp.
    Box(
            modifier = modifier
                    .background(background, CircleShape)
                    .defaultMinSize(minWidth = 40.dp, minHeight = 40.dp),
            contentAlignment = Alignment.Center) {
        // Text and icons inside take contentColor from LocalContentColor unless they set their own
        // colour.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            ProvideTextStyle(value = EosUiCompatThemeValues.typography.avatarText) { content() }
        }
    }
}
