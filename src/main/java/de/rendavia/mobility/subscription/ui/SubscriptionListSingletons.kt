/*
 * Provides Compose lambdas for the subscription list as object properties, so each instance is
 * created once and then reused. Two header lambdas show the titles of the active and past
 * sections, both read from string resources. The previewContent lambda gives SubscriptionList
 * fixed sample cards. It routes card clicks to the shared no-op ListItemIdLambda object.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.CardItemFactory
import app.core.StatusHeader

object SubscriptionListSingletons {

    /**
     * LazyItemScope is the receiver type of item content in Compose lazy lists, so this lambda can
     * be passed directly as a list item.
     */
    val activeStatusItem: @Composable LazyItemScope.() -> Unit = {
        StatusHeader(
            text = stringResource(id = R.string.eos_mob_subscription__list_status_active)
        )
    }

    /**
     * This header matches the active one except for 20 dp of top padding, which the active header
     * does not have.
     */
    val pastStatusItem: @Composable LazyItemScope.() -> Unit = {
        StatusHeader(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(id = R.string.eos_mob_subscription__list_status_past)
        )
    }

    /**
     * Fixed sample data: six identical active cards and one inactive card, so both sections have
     * entries. Clicks go to a shared no-op, and loading is off so the lists show.
     */
    val previewContent: @Composable () -> Unit = {
        SubscriptionList(
            activeSubscriptions = listOf(
                CardItemFactory.create(
                    title = "Deutschlandticket",
                    description = "500€ / minute"
                ),
                CardItemFactory.create(
                    title = "Deutschlandticket",
                    description = "500€ / minute"
                ),
                CardItemFactory.create(
                    title = "Deutschlandticket",
                    description = "500€ / minute"
                ),
                CardItemFactory.create(
                    title = "Deutschlandticket",
                    description = "500€ / minute"
                ),
                CardItemFactory.create(
                    title = "Deutschlandticket",
                    description = "500€ / minute"
                ),
                CardItemFactory.create(
                    title = "Deutschlandticket",
                    description = "500€ / minute"
                )

            ),
            pastSubscriptions = listOf(
                CardItemFactory.create(
                    title = "Österreichticket",
                    description = "0,50 € / year"
                )
            ),
            onSubscriptionClicked = ListItemIdLambda,
            isLoading = false,
        )
    }
}
