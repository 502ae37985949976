/*
 * Turns each product into an optional instant validity hint and emits exactly one value per
 * product. The hint needs validation date content and the instant-hint flag, and, when the backend
 * allows hiding it, the stored show preference.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mobileservice.core.model.ContentDto
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the instant validity hint of a product, or null if no hint is to be shown.
 */
internal class ValidityHintMessageMapCollector<T>(
        private val collector: FlowCollector<String?>,
        private val _model: ProductViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val product = value as BaseProduct?
        var hint: String? = null
        val validationDate: ContentDto? = product?.getValidationDateContent()
        when {
            // The preference defaults to true, so an unset preference keeps the hint visible.
            validationDate == null || product?.hasInstantlyValidityHint() != true ||
                    (BackendManager.getActiveBackend().hasFeatureHideValidityHintNeverShowAgainButton()
                            && !_model.sharedPrefsWrapper
                                    .getBooleanPreference(MobileShopPrefKey.SHOW_VALIDITY_HINT, true)) -> {
                collector.emit(null)
                // Returning here stops the emit below from sending a second null.
                return Unit
            }
            else -> {
                val interval: String? = validationDate.interval
                if (interval != null) {
                    val daysFut = validationDate.daysInFuture ?: 0
                    val daysPast = validationDate.daysInPast ?: 0
                    when {
                        // Missing day offsets count as 0. For example, "Tag" with daysInFuture 1
                        // leaves the hint null, while "Sofort" ignores the offsets.
                        interval == "Sofort" || (interval == "Tag" && daysFut == 0 && daysPast == 0) -> {
                            hint = product.getInstantlyValidityHint()
                        }
                    }
                }
            }
        }
        collector.emit(hint)
    }
}
