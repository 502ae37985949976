package de.rendavia.mticket.model.ticket.action

import android.os.Parcelable

import de.rendavia.mticket.model.cartprice.CartProduct

abstract class TicketAction : Parcelable {

    abstract val hash: String?
    abstract val action: String
    abstract var cartProduct: CartProduct?
    abstract val isExternal: Boolean
    abstract fun forRebuy(): Boolean
    abstract fun forFavorites(): Boolean
    abstract fun forTopSeller(): Boolean

    /**
     * Sets the origin of the [TicketAction]'s cart product, if there is one.
     *
     * @param origin
     */
    fun setOrigin(origin: String) {
        // Does nothing when there is no cart product.
        cartProduct?.origin = origin
    }

    /**
     * Two [TicketAction]s are equal if action, cart product, external flag,
     * rebuy flag and favorites flag match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketAction) return false

        // Equality ignores hash and forTopSeller(); two actions differing only in those compare
        // equal.
        return (
            action == other.action &&
                cartProduct == other.cartProduct &&
                isExternal == other.isExternal &&
                forRebuy() == other.forRebuy() &&
                forFavorites() == other.forFavorites()
            )
    }
}
