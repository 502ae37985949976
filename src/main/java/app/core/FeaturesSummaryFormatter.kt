/*
 * Turns an order's requested features into one comma-separated line of labels, giving an empty
 * string for a null order, for missing request properties or for no features.
 */
package app.core

import de.talnolor.spf.service.Feature
import de.talnolor.spf.service.GefosOfferRequestProperties

private class FeaturesSummaryFormatter(private val owner: TaxiOrderViewModel) : (OrderWrapper?) -> String {

    override fun invoke(order: OrderWrapper?): String {
        val gos: GefosOfferRequestProperties? = order?.let { owner.extractRequestProperties(it) }
        val features: List<Feature>? = gos?.features

        return features?.takeIf { it.isNotEmpty() }?.joinToString(", ", transform = FeatureLabelFormatter(owner)) ?: ""
    }
}
