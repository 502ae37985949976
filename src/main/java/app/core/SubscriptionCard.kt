/*
 * Draws a bordered, rounded card with a header row of an image beside a headline and optional
 * subtitle, then a thick divider, then whatever content the caller passes in. The image is
 * resolved from the provider against the current context. Text colors, text styles and the outline
 * color come from the compat theme values, while the card background comes from the Material color
 * scheme.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import de.rendavia.mobility.subscription.ui.R
import de.rendavia.mobility.subscription.ui.displayableText

/**
 * This is a generic card with a [headline], an [image], an optional [subtitle] and an optional
 * [cardAdditionComposable].
 * ```
 * +---------------------------------+
 * |                                 |
 * |  [ Image ]     headline         |
 * |                subtitle         |
 * | ------------------------------- |
 * |                                 |
 * |  cardAdditionComposable         |
 * |                                 |
 * +---------------------------------+
 * ```
 * @param headline the headline text of the card
 * @param subtitle the subtitle text of the card
 * @param image external resource of the image, which should be displayed
 * @param modifier the modifier, which will be applied to the card object
 */
@Composable
fun SubscriptionCardComposable(
    headline: TextResource,
    subtitle: TextResource?,
    image: DrawableProvider,
    modifier: Modifier = Modifier,
    cardAdditionComposable: @Composable () -> Unit
) {
    val cardShape = RoundedCornerShape(4.dp)
    // One outline color serves both the card border and the divider, so changing it here recolors
    // both.
    val cardColors = EosUiCompatThemeValues.colors.outline
    val borderStroke = BorderStroke(1.dp, cardColors)
    val paddingHorizontal = 16.dp
    // Despite its name, this is the gap above the divider line, not the line's thickness.
    val divider = 16.dp

    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        border = borderStroke,
    ) {
        // Padding is applied before fillMaxWidth, so the header, divider and caller content all
        // sit 16 dp in from each side and 12 dp from top and bottom.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = paddingHorizontal,
                    vertical = 12.dp,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {

                // When the provider resolves to null, the bundled ticket drawable is shown
                // instead.
                val imageDrawable = image.getDrawable(LocalContext.current)
                val displayedImage = imageDrawable ?: ContextCompat.getDrawable(
                    LocalContext.current,
                    R.drawable.eos_ui_ic_ticket
                )

                // A null content description marks the image as decorative for accessibility, and
                // it is drawn in a fixed 62 by 40 dp box whatever the drawable's own size.
                Image(
                    painter = rememberDrawablePainter(drawable = displayedImage),
                    contentDescription = null,
                    modifier = Modifier
                        .height(40.dp)
                        .width(62.dp)
                )

                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = displayableText(headline),
                        color = EosUiCompatThemeValues.colors.textPrimary,
                        style = EosUiCompatThemeValues.typography.headline
                    )

                    // When subtitle is null no second text is composed, so the headline stands
                    // alone and the row centres it against the image.
                    subtitle?.let {
                        Text(
                            text = displayableText(subtitle),
                            color = EosUiCompatThemeValues.colors.textSecondary,
                            style = EosUiCompatThemeValues.typography.subtitle
                        )
                    }
                }
            }

            // The divider gets 16 dp above and 8 dp below it, and clipping after the padding
            // rounds the ends of the 4 dp line itself.
            Divider(
                modifier = Modifier.padding(top = divider, bottom = 8.dp)
                    .clip(RoundedCornerShape(8.dp)),
                thickness = 4.dp,
                color = EosUiCompatThemeValues.colors.outline
            )

            // Caller content is composed last, inside the padded column, so it shares the card's
            // insets and sits under the divider.
            cardAdditionComposable.invoke()
        }
    }
}
