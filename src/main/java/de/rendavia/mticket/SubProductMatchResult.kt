/*
 * Links one matched sub product to the base product layout field that lists its identifier.
 */
package de.rendavia.mticket

import de.rendavia.mticket.model.product.BaseLayoutField
import de.rendavia.mticket.model.product.BaseProduct

public data class SubProductMatchResult(
    val layoutField: BaseLayoutField,
    val subProduct: BaseProduct,
)
