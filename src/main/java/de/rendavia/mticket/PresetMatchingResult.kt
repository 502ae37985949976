/*
 * Pairs a possibly null base product and product preset with a validity flag for a preset match.
 */
package de.rendavia.mticket

import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductPreset

public data class PresetMatchingResult(
    val baseProduct: BaseProduct?,
    val productPreset: ProductPreset?,
    val valid: Boolean,
)
