/*
 * Renders the content of a rounded primary button that can switch into a loading state.
 * EosUiPrimaryButton wraps a Material3 Button with zero content padding and passes its loading
 * flag and content to EosUiButtonContent. That composable lays out the row with the theme's button
 * text style and draws a spinner over it while loading. Clicks are dropped while loading, even
 * though the button stays enabled.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.dp
import de.talnolor.style.LocalColors
import de.talnolor.style.LocalTypography

@Composable
fun EosUiButtonContent(loading: Boolean, content: @Composable RowScope.() -> Unit) {
    // The row is always laid out, so the button keeps its size when the spinner appears on top of
    // it.
    Box(contentAlignment = Alignment.Center) {
        ProvideTextStyle(LocalTypography.current.button) {
            val fill = LocalColors.current.fill
            // Drawing goes through ButtonContentDrawer, remembered on loading and fill so that a
            // new drawer is built only when either changes. Because drawWithContent comes before
            // padding, it covers the 15.dp padding too.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawWithContent(remember(loading, fill) { ButtonContentDrawer(loading, fill) })
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }

        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                strokeWidth = 4.dp
            )
        }
    }
}

@Composable
fun EosUiPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // width(IntrinsicSize.Max) sizes the button to its widest content, which the inner
    // fillMaxWidth row then fills.
    Button(
        onClick = {
            if (!loading) {
                // The loading check drops clicks here because the button itself stays enabled
                // while loading.
                onClick()
            }
        },
        modifier = modifier.width(IntrinsicSize.Max),
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            disabledContainerColor = LocalColors.current.contentColor,
            disabledContentColor = LocalColors.current.disabledContentColor,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        EosUiButtonContent(loading, content)
    }
}
