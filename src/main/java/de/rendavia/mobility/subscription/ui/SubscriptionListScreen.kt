/*
 * Draws the subscription screen in one of three states, checked in order. While loading, it shows
 * a centred spinner. When both lists are empty, it shows an icon with a message. Otherwise it
 * shows a scrolling list with an active section and a past section. Loading takes priority, so
 * lists that already hold items stay hidden while isLoading is true.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.EosUiCompatThemeValues
import app.core.SubscriptionCardItem

@Composable
fun SubscriptionList(
    activeSubscriptions: List<SubscriptionCardItem>,
    pastSubscriptions: List<SubscriptionCardItem>,
    onSubscriptionClicked: (Long) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else if (activeSubscriptions.isEmpty() && pastSubscriptions.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.eos_ui_ic_ticket_sad),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                tint = EosUiCompatThemeValues.colors.icon,
            )
            Text(
                text = stringResource(R.string.eos_mob_subscription__list_empty),
                color = EosUiCompatThemeValues.colors.text,
                style = EosUiCompatThemeValues.typography.body,
            )
        }
    } else {
        Scaffold {
            // The Scaffold's inner padding (it) is applied first, then fixed 16dp sides and a 24dp
            // top. contentPadding sits inside the scroll area, so the waveTopInset gap scrolls
            // away with the first item. spacedBy puts 20dp between all items, headers included.
            // For example, two active and one past subscription give five items (header, two
            // cards, header, card) and four gaps.
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(it)
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
                contentPadding = PaddingValues(
                    top = waveTopInset(),
                    bottom = 20.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // A section's header and cards are emitted only when its list has items, so with
                // no active subscriptions the list begins at the past header.
                if (activeSubscriptions.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(id = R.string.eos_mob_subscription__list_status_active),
                            color = EosUiCompatThemeValues.colors.text,
                            style = EosUiCompatThemeValues.typography.bodyLarge,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // Each active card hands back its Long subscription id, which is passed
                    // unchanged to onSubscriptionClicked.
                    items(
                        items = activeSubscriptions,
                        itemContent = { item ->
                            SubscriptionCard(
                                data = item,
                                onCardClick = { onSubscriptionClicked(it) },
                            )
                        },
                    )
                }

                if (pastSubscriptions.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(id = R.string.eos_mob_subscription__list_status_inactive),
                            color = EosUiCompatThemeValues.colors.text,
                            style = EosUiCompatThemeValues.typography.bodyLarge,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // Past cards are built without onCardClick, so tapping one never reaches
                    // onSubscriptionClicked.
                    items(
                        items = pastSubscriptions,
                        itemContent = { item ->
                            SubscriptionCard(
                                data = item,
                            )
                        },
                    )
                }
            }
        }
    }
}
