package de.rendavia.mticket

import android.os.Parcelable
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import java.math.BigDecimal
import java.util.Currency

/**
 * A product the host app hands the shop (TickeosLibraryProduct, TickeosLibrarySimpleProduct): the
 * price and currency it expects, and the cart product it becomes once matched to a shop product.
 */
abstract class TickeosLibraryBaseProduct : Parcelable {
    abstract val price: BigDecimal

    abstract val currency: Currency?

    abstract fun hasPrice(): Boolean

    fun hasCurrency(): Boolean = currency != null

    /**
     * The cart product for the matched shop product and its matched sub products, or null when
     * nothing was matched.
     */
    fun getCartProduct(baseProductIdentifier: ProductIdentifier?, subProductIds: Map<String, CartProduct>?): CartProduct? {
        if (baseProductIdentifier == null) {
            return null
        }
        return CartProduct().apply {
            productIdentifier = baseProductIdentifier
            subProducts = subProductIds?.let { HashMap(it) }
            if (hasPrice()) {
                price = this@TickeosLibraryBaseProduct.price
            }
            this@TickeosLibraryBaseProduct.currency?.let { currency = it.currencyCode }
        }
    }
}
