package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.EosUiCompatThemeValues
import app.core.SubscriptionCardComposable
import app.core.SubscriptionCardItem

/**
 * One subscription of the list: its card with the name, price text and image, and below it the
 * invoice or end date when there is one. Only a card given [onCardClick] is clickable; it hands on
 * the subscription's id.
 */
@Composable
fun SubscriptionCard(
    data: SubscriptionCardItem,
    onCardClick: ((Long) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    SubscriptionCardComposable(
        headline = data.title,
        subtitle = data.price,
        image = data.image,
        modifier = if (onCardClick != null) modifier.clickable { onCardClick(data.subscriptionId) } else modifier,
    ) {
        data.invoiceInfo?.let {
            Text(
                text = displayableText(it),
                color = EosUiCompatThemeValues.colors.text,
                style = EosUiCompatThemeValues.typography.body,
            )
        }
    }
}
