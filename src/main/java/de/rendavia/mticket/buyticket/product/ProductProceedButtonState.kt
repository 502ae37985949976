/*
 * Proceed button state: label and tracking string resources, plus the proceed type.
 */
package de.rendavia.mticket.buyticket.product

import androidx.annotation.StringRes

data class ProductProceedButtonState (
    @StringRes val text: Int,
    @StringRes val trackingText: Int,
    val proceedType: ProceedType
)
