/*
 * Serializable holder for a list of journey products, which is empty by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCICombinedProduct(
        public var jnyProdL: List<HCIJourneyProduct> = emptyList(),
        )
