/*
 * Renders a subscription card: SubscriptionDetailCardComposable hands the item's title, subtitle
 * and details to SubscriptionCardComposable and fills its content slot with a column of optional
 * rows. Each row is drawn by SubscriptionDetailCardAdditionRow as an icon, a label, and a value at
 * the end, styled from EosUiCompatThemeValues. A row appears only when its field is non-null, so
 * an item with neither invoice date nor cancellation gets an empty column.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.subscription.ui.displayableText

@Composable
fun SubscriptionDetailCardComposable(item: SubscriptionDetail, modifier: Modifier = Modifier) {
    SubscriptionCardComposable(
        item.title,
        item.subtitle,
        item.details,
        modifier
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Copied into a local so the smart cast to non-null holds for the call below.
            val invoiceDate = item.invoiceDate
            if (invoiceDate != null) {
                SubscriptionDetailCardAdditionRow(
                    de.rendavia.mobility.subscription.ui.R.drawable.eos_ui_ic_calendar_check,
                    FormattedText(de.rendavia.mobility.subscription.ui.R.string.eos_mob_subscription__card_invoice_date_label, emptyArray()),
                    invoiceDate
                )
            }
            val cancellation = item.cancellation
            if (cancellation != null) {
                // The cancelled flag picks only the label; the same cancellation value is shown in
                // both cases.
                val cancellationTextId: Int = if (item.cancelled) {
                    de.rendavia.mobility.subscription.ui.R.string.eos_mob_subscription__card_cancelled_to_label
                } else {
                    de.rendavia.mobility.subscription.ui.R.string.eos_mob_subscription__card_cancellation_until_label
                }
                SubscriptionDetailCardAdditionRow(
                    de.rendavia.mobility.subscription.ui.R.drawable.eos_ui_ic_close_fill,
                    FormattedText(cancellationTextId, emptyArray()),
                    cancellation
                )
            }
        }
    }
}

@Composable
fun SubscriptionDetailCardAdditionRow(
    @DrawableRes iconResId: Int,
    label: TextResource,
    value: TextResource
) {
    // The 20 dp minimum height matches the icon size, so rows with short text keep an even height.
    Row(
        modifier = Modifier
            .heightIn(min = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the 3 dp padding inside the 20 dp size leaves a 14
        // dp drawing area.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(3.dp),
            tint = EosUiCompatThemeValues.colors.icon
        )
        // Weight 1 gives the label all the width left after the icon and value, which pushes the
        // value to the row's end.
        Text(
            text = displayableText(label),
            modifier = Modifier.weight(1f),
            color = EosUiCompatThemeValues.colors.text,
            style = EosUiCompatThemeValues.typography.body
        )
        Text(
            text = displayableText(value),
            color = EosUiCompatThemeValues.colors.text,
            style = EosUiCompatThemeValues.typography.body
        )
    }
}
