/*
 * Holds Compose lambdas as object properties, so each one is created once and the same instance is
 * handed to every caller. The buttonLambda property reads the detail sheet's button label from a
 * string resource and upper-cases it each time it is drawn. The contentLambda property builds the
 * subscription detail screen entirely from fixed literal sample values. It passes the shared
 * SubscriptionIdLambda object as the cancel callback, so cancelling an add-on has no effect.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.DetailItem
import app.core.DrawableResImage
import app.core.LiteralText
import app.core.PaymentItem
import app.core.ProductInfo
import app.core.SubscriptionDetail
import app.core.SubscriptionDetailScreen
import app.core.SubscriptionTitle

/**
 * Kotlin initializes these properties once, when the object is first accessed, and keeps them for
 * the life of the process.
 */
object SubscriptionDetailSingletons {

    /** Button content */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.eos_mob_subscription__detail_sheet_button)
                .uppercase()
        )
    }

    /**
     * The sample item has id 123 and sets isUniversal to true. The card keeps its description
     * text, but shouldShowDescription = false tells the screen not to show it. The lambda refers
     * only to literals, resources and a top-level object, so it captures no outside state.
     */
    val contentLambda: @Composable () -> Unit = {
        SubscriptionDetailScreen(
            item = DetailItem(
                123,
                card = SubscriptionDetail(
                    title = LiteralText("Deutschlandticket"),
                    description = LiteralText("90 €/ month"),
                    image = DrawableResImage(R.drawable.eos_ui_ic_payment_rectangle_empty),
                    expirationDateText = LiteralText("02.02.2027"),
                    cancellationDueDateText = LiteralText("01.02.2027"),
                    false
                ),
                title = SubscriptionTitle(
                    icon = R.drawable.eos_ui_ic_calendar_number,
                    text = LiteralText("Deutschlandticket"),
                    price = "5,00 €"
                ),
                productInfo = ProductInfo("Apfel", "Mus"),
                paymentMethod = PaymentItem(
                    paymentLogo = DrawableResImage(R.drawable.eos_ui_ic_payment_rectangle_money),
                    title = LiteralText("Dummy"),
                    subtitle = LiteralText("DE11 1122 2233 3344 4455 55")
                ),
                priceInfo = "40 € / month",
                benefitsText = LiteralText("test"),
                isUniversal = true
            ),
            onCancelAddon = SubscriptionIdLambda,
            shouldShowDescription = false
        )
    }
}
