package de.rendavia.mticket.model.cartprice

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.rendavia.mobileservice.cartPrice.dto.CartPriceRequestDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartPriceRequestBody(
        @SerializedName("transaction_key")
        val transactionKey: String? = null,
        @SerializedName("cart")
        val cart: Cart = Cart()
) : Parcelable {

    companion object {
        const val TAG = "CartPriceRequestBody"
    }

    /**
     * Removes all the cart products that are not considered as "inside" the cart.
     *
     * @param context the context to access the application preferences.
     * @return the number of products removed.
     */
    fun checkAndRemoveForgottenProducts(context: Context): Int {
        var productsRemoved = 0
        // When cart.products is null, nothing is checked and 0 is returned. Removing through the
        // iterator changes the product list in place, and it does not break the ongoing loop.
        cart.products?.iterator()?.let { iterator ->
            while (iterator.hasNext()) {
                // check if the product "is in a forgotten-status" or not
                val isProductRemainInCart = iterator.next().shouldStayInCart(context)
                if (!isProductRemainInCart) {
                    iterator.remove()
                    productsRemoved++
                }
            }
        }
        return productsRemoved
    }

    /**
     * Transforms this `CartPriceRequestBody` object to a [CartPriceRequestDto].
     *
     * @return The converted `CartPriceRequestDto` object.
     */
    fun toDto(): CartPriceRequestDto {
        return CartPriceRequestDto(transactionKey,
                cart.toDto())
    }

    /**
     * Equality uses only cart and transactionKey, the same fields hashCode combines, so equal
     * bodies always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CartPriceRequestBody
        if (cart != other.cart) return false
        return transactionKey == other.transactionKey
    }

    override fun hashCode(): Int {
        // A null transactionKey adds 0, so the result is then 31 * (31 + cart.hashCode()).
        var result = 31 + cart.hashCode()
        result = 31 * result + (transactionKey?.hashCode() ?: 0)
        return result
    }
}
