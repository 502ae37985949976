package de.rendavia.mticket

import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A product the host app names by a product preset identifier (TICKeosMobileShopSimpleProductData); it carries no price. */
@Parcelize
class TickeosLibrarySimpleProduct(private val identifier: String) : TickeosLibraryBaseProduct() {

    constructor(productData: TICKeosMobileShopSimpleProductData) : this(
        productData.tmsIdentifier ?: throw IllegalArgumentException("identifier == null"),
    )

    fun getIdentifier(): String = identifier

    @IgnoredOnParcel
    override val price: BigDecimal get() = BigDecimal.ZERO

    @IgnoredOnParcel
    override val currency: Currency? get() = null

    override fun hasPrice(): Boolean = false
}
