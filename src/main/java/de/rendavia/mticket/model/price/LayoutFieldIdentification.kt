package de.rendavia.mticket.model.price

import de.rendavia.mticket.model.product.ProductIdentifier

/** Names a field of a form: its product (when it has one), its request block and its name. */
interface LayoutFieldIdentification {
    val productIdentifier: ProductIdentifier?
    val requestBlock: String?
    val fieldName: String?
}
