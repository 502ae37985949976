/*
 * Turns error events from the view model into dialogs on the fragment. A missing product shows a
 * dialog whose button leaves the screen, while a throwable is logged and then shown as an error
 * dialog.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.tickeos.mobile.android.R
import app.core.UiResult
import kotlinx.coroutines.flow.FlowCollector

internal class ProductErrorCollector(private val fragment: ProductFragment): FlowCollector<UiResult<ProductErrorEvent>> {

    override suspend fun emit(value: UiResult<ProductErrorEvent>) {
        // The event is unwrapped through handleIfNotHandled rather than read directly, so UiResult
        // decides whether an event is handled again.
        value.handleIfNotHandled { event ->
            when (event) {
                is ProductErrorEvent.ProductNotFoundEvent -> {
                    // The positive button pops the back stack or finishes the activity, because
                    // the product cannot be shown.
                    CustomErrorDialog
                        .build(
                            fragment.requireContext(),
                            R.string.eos_ms_tickeos_product_not_found
                        )
                        .setPositiveButton(R.string.eos_ms_dialog_set) { _, _ ->
                            fragment.popBackStackOrFinishActivity()
                        }
                        .show()
                }

                is ProductErrorEvent.ThrowableEvent -> {
                    LogCat.stackTrace("ProductFragment", event.throwable)
                    CustomErrorDialog.build(fragment.requireContext(), event.throwable).show()
                }
            }
        }
    }
}
