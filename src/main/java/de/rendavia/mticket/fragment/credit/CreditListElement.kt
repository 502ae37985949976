package de.rendavia.mticket.fragment.credit

import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.product.BaseProduct

/**
 * A row of the credit list: the credit, its product if the shop knows it, and whether that product
 * can be bought from the category tree.
 */
data class CreditListElement(
    val creditInfo: CreditInfo,
    val product: BaseProduct?,
    val isInCategoryTree: Boolean,
)
