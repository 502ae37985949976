/*
 * An immutable record of one subscription. Its equality and hashing compare all eight constructor
 * fields, and personalization and paymentMethod may be null.
 */
package app.core

data class Subscription(
    val id: Long,
    val status: SubscriptionStatus,
    val name: TextResource,
    val image: DrawableProvider,
    val priceLong: String,
    val price: Price,
    val personalization: Personalization?,
    val paymentMethod: SubscriptionPaymentMethod?
) {
    /** The screens' name for [id]. */
    val subscriptionId: Long get() = id
}
