package de.rendavia.mticket.view

import android.os.Parcelable
import de.rendavia.mticket.model.price.LayoutFieldIdentification
import de.rendavia.mticket.model.product.ProductIdentifier
import kotlinx.parcelize.Parcelize

/** Names one field of a product's form: the product, the request block it belongs to and the field's name. */
@Parcelize
data class FieldIdentifier(
    override val productIdentifier: ProductIdentifier?,
    override val requestBlock: String?,
    val name: String?,
) : Parcelable, LayoutFieldIdentification {
    override val fieldName: String? get() = name
}
