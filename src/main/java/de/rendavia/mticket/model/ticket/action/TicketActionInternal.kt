package de.rendavia.mticket.model.ticket.action

import de.rendavia.mticket.model.cartprice.CartProduct
import kotlinx.parcelize.Parcelize

/**
 * A ticket action on a product of this shop (PRODUCT_TICKEOS_REBUY, _CREATE_FAVORITE,
 * _PERSONAL_TOPSELLER): the product screen opens with its cart product.
 */
@Parcelize
class TicketActionInternal(
    override var action: String = "",
    override var cartProduct: CartProduct? = null,
    override val hash: String? = null,
) : TicketAction() {
    override val isExternal: Boolean get() = false
    override fun forRebuy(): Boolean = action == "PRODUCT_TICKEOS_REBUY"
    override fun forFavorites(): Boolean = action == "PRODUCT_TICKEOS_CREATE_FAVORITE"
    override fun forTopSeller(): Boolean = action == "PRODUCT_TICKEOS_PERSONAL_TOPSELLER"
    override fun hashCode(): Int = action.hashCode()
}
