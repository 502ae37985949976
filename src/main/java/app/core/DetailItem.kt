package app.core

/**
 * What the subscription detail screen shows of one subscription: its card, the product line, the
 * personalization and the payment method, and an info text (the end date of a cancelled one).
 */
data class DetailItem(
    val id: Long,
    val subscription: SubscriptionDetail,
    val title: SubscriptionTitle?,
    val personalization: PersonalizationItem?,
    val payment: PaymentItem?,
    val price: String,
    val info: TextResource?,
    val isLoading: Boolean,
) {
    val subscriptionId: Long get() = id
    val card: SubscriptionDetail get() = subscription
    val infoBox: TextResource? get() = info

    /** The cancel panel stays only while the subscription is not cancelled. */
    val stickyVisible: Boolean get() = !subscription.isCancelled

    /** The cancel panel shows the price beside its headline. */
    val cancelButtonText: String? get() = price
}

/** The card of a subscription: name, price text, image, and its two dates (see the view model). */
data class SubscriptionDetail(
    val title: TextResource,
    val subtitle: TextResource,
    val image: DrawableProvider,
    val date: DateValue?,
    val dateTitle: DateValue,
    val isCancelled: Boolean,
) {
    /** The card's names: the image, the invoice date row, the cancellation row and the cancelled flag. */
    val details: DrawableProvider get() = image
    val invoiceDate: DateValue? get() = date
    val cancellation: DateValue get() = dateTitle
    val cancelled: Boolean get() = isCancelled
}

/** The product line of a subscription: its name, an optional subtitle and the formatted price. */
data class SubscriptionTitle(
    val name: TextResource,
    val subtitle: String?,
    val price: String,
) {
    /** The product line's names: its text, and no icon of its own (the default calendar icon). */
    val title: TextResource get() = name
    val iconRes: Int? get() = null
}
