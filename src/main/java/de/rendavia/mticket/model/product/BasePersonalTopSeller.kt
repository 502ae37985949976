package de.rendavia.mticket.model.product

import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.action.TicketAction
import java.math.BigDecimal

/**
 * A product the user bought often (personal top seller): its ticket action, what it was bought with,
 * and its weight (every purchase adds 1/position, see PersonalTopSellerCalculationHelper).
 */
class BasePersonalTopSeller(
    val personalTopSellerId: Int,
    val personalTopSellerName: String,
    val personalTopSellerTicketDescription: String?,
    val productIdentifier: ProductIdentifier,
    val parameters: CartProduct?,
    val parametersHash: String,
    var personalTopSellerWeight: BigDecimal?,
    val ticketAction: TicketAction,
) {
    /** The top seller of a bought ticket, keyed by the hash of its top seller action, with no weight yet. */
    constructor(ticketMeta: BaseTicketMeta, backendKey: String, hash: String?) : this(
        -1,
        ticketMeta.title,
        ticketMeta.description,
        ticketMeta.productIdentifier ?: ProductIdentifier(),
        ticketMeta.topSellerNextAction.cartProduct,
        hash ?: "",
        BigDecimal.ZERO,
        ticketMeta.topSellerNextAction,
    )

    val personalTopSellerWeightString: String get() = (personalTopSellerWeight ?: BigDecimal.ZERO).toPlainString()
}
