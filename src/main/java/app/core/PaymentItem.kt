/*
 * Holds one payment entry's optional image, title and optional subtitle.
 */
package app.core

data class PaymentItem(
    val image: DrawableProvider?,
    val title: TextResource,
    val subtitle: TextResource?,
)
