package de.rendavia.mticket.model.ticket.action

import de.rendavia.mticket.model.cartprice.CartProduct
import kotlinx.parcelize.Parcelize

/**
 * A ticket action on a product sold outside this shop (PRODUCT_EXTERNAL_REBUY, _CREATE_FAVORITE,
 * _PERSONAL_TOPSELLER): ExternalProductFragment opens with it.
 */
@Parcelize
class TicketActionExternal(
    override var action: String = "",
    override var cartProduct: CartProduct? = null,
    override val hash: String? = null,
) : TicketAction() {
    override val isExternal: Boolean get() = true
    override fun forRebuy(): Boolean = action == "PRODUCT_EXTERNAL_REBUY"
    override fun forFavorites(): Boolean = action == "PRODUCT_EXTERNAL_CREATE_FAVORITE"
    override fun forTopSeller(): Boolean = action == "PRODUCT_EXTERNAL_PERSONAL_TOPSELLER"
    override fun hashCode(): Int = action.hashCode()
}
