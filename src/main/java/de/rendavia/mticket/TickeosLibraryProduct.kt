package de.rendavia.mticket

import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A planner tariff product (TICKeosMobileShopProductData) as the product screen receives it: the
 * product name it is matched by, the names of its tariff level, comfort level and customer type
 * as sub products, and its price in cents.
 */
@Parcelize
class TickeosLibraryProduct(
    val productIdentifier: String,
    val subProducts: List<String>,
    private val priceInCents: Int,
    private val currencyCode: String?,
) : TickeosLibraryBaseProduct() {

    constructor(productData: TICKeosMobileShopProductData?) : this(
        productData?.tmsProductIdentifier ?: throw IllegalArgumentException("product identifier == null"),
        listOfNotNull(productData.tmsTariffLevelIdentifier, productData.tmsComfortLevelIdentifier, productData.tmsCustomerTypeIdentifier),
        productData.tmsPrice,
        productData.tmsCurrency,
    )

    @IgnoredOnParcel
    override val price: BigDecimal get() = BigDecimal.valueOf(priceInCents.toLong(), 2)

    @IgnoredOnParcel
    override val currency: Currency? get() = currencyCode?.let(Currency::getInstance)

    override fun hasPrice(): Boolean = priceInCents > 0
}
