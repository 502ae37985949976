package app.core

/** One card of the subscription list; [invoiceInfo] is null when there is no date to tell. */
data class SubscriptionCardItem(
    val title: TextResource,
    val price: TextResource,
    val image: DrawableProvider,
    val subscriptionId: Long,
    val invoiceInfo: TextResource?,
)
