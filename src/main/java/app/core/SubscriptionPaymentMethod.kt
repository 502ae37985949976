/*
 * Holds the image, headline and optional subtitle shown for one subscription payment method.
 */
package app.core

data class SubscriptionPaymentMethod(
    val image: DrawableProvider, val headline: TextResource, val subtitle: TextResource? = null
)
