/*
 * Draws a subscription's product section: a headline, then one row with the product icon, the
 * title taking the spare width, and an optional subtitle. Fonts and colors come from the compat
 * theme values, and the headline text comes from a string resource.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.subscription.ui.R
import de.rendavia.mobility.subscription.ui.displayableText

object ProductComposables {

    @Composable
    fun ProductComposable(productItem: SubscriptionTitle, modifier: Modifier = Modifier) {
        // The headline and the row are stacked with 12dp between them and aligned to the start.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.eos_mob_subscription__detail_item_product_headline),
                style = EosUiCompatThemeValues.typography.headline,
                color = EosUiCompatThemeValues.colors.text
            )
            // The row spans the full width, leaves 16dp between its children and centers them
            // vertically.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Falls back to the calendar drawable when the item has no icon of its own.
                ProductIcon(iconRes = productItem.iconRes ?: R.drawable.eos_ui_ic_calendar_content)
                // weight(1f) gives the title all the width left after the icon and subtitle are
                // measured.
                Text(
                    text = displayableText(productItem.title),
                    modifier = Modifier.weight(1f),
                    style = EosUiCompatThemeValues.typography.body,
                    color = EosUiCompatThemeValues.colors.text
                )
                // A null subtitle adds no element, so the title then reaches the row's end.
                productItem.subtitle?.let {
                    Text(
                        text = it,
                        style = EosUiCompatThemeValues.typography.caption,
                        color = EosUiCompatThemeValues.colors.text
                    )
                }
            }
        }
    }

    /** The product's icon beside its name: decorative (no content description), tinted like the other icons. */
    @Composable
    private fun ProductIcon(@DrawableRes iconRes: Int) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = EosUiCompatThemeValues.colors.icon
        )
    }
}
