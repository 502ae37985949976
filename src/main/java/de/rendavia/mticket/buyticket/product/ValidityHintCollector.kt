/*
 * Keeps at most one validity hint dialog open: any previous dialog is dismissed first, and a null
 * message leaves none shown.
 */
package de.rendavia.mticket.buyticket.product

import kotlinx.coroutines.flow.FlowCollector

internal class ValidityHintCollector(val fragment: ProductFragment): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.validityHintDialog?.dismiss()
        value?.let {
            fragment.validityHintDialog = fragment.showValidityHintDialog(it)
        }

    }
}
