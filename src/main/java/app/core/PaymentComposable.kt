/*
 * Draws a payment section: a caption headline above a row showing the payment's image, its title,
 * an optional subtitle and, when a click handler is supplied, a trailing chevron. The handler
 * decides both whether the row reacts to taps and whether the chevron appears, so a null handler
 * gives a static row.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import de.rendavia.mobility.subscription.ui.R
import de.rendavia.mobility.subscription.ui.displayableText

@Composable
fun PaymentComposable(paymentItem: PaymentItem, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // The context is needed to resolve the item's image drawable and its subtitle label.
    val context = LocalContext.current
    Column(modifier, Arrangement.spacedBy(12.dp), Alignment.Start) {
        Text(text = stringResource(id = R.string.eos_mob_subscription__detail_item_payment_headline), color = EosUiCompatThemeValues.colors.textColor, style = EosUiCompatThemeValues.typography.caption)
        // Clicks are enabled only when onClick is non-null; the click label and role are left
        // unset.
        Row(Modifier.fillMaxWidth().clickable(onClick != null, null, null) { onClick?.invoke() }, Arrangement.spacedBy(16.dp), Alignment.CenterVertically) {
            // Fall back to an empty payment placeholder when the item has no image
            val drawableAlt = paymentItem.image?.getDrawable(context)
                ?: ContextCompat.getDrawable(context, R.drawable.eos_ui_ic_payment_rectangle_empty)
            // The image is drawn at a fixed 62 by 40 dp, whatever the drawable's own size, with no
            // content description.
            Image(painter = rememberDrawablePainter(drawable = drawableAlt), contentDescription = null, modifier = Modifier.height(40.dp).width(62.dp))
            // Weight 1 gives the text column all remaining width, which pushes the chevron to the
            // end of the row.
            Column(Modifier.weight(1.0f), Arrangement.Top, Alignment.Start) {
                Text(text = displayableText(paymentItem.title), color = EosUiCompatThemeValues.colors.textColor, style = EosUiCompatThemeValues.typography.body)
                // The subtitle line appears only if the label resolves to a non-empty value; a
                // null or empty label adds nothing.
                paymentItem.subtitle?.getLabel(context)?.let { label ->
                    if (label.isNotEmpty()) {
                        Text(text = label.toString(), color = EosUiCompatThemeValues.colors.textColor, style = EosUiCompatThemeValues.typography.caption)
                    }
                }
            }
            if (onClick != null) {
                Icon(painter = painterResource(id = R.drawable.eos_ui_ic_chevron_right), contentDescription = null, modifier = Modifier.height(30.dp), tint = EosUiCompatThemeValues.colors.iconTint)
            }
        }
    }
}
