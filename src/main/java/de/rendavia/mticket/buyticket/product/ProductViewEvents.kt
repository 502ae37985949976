package de.rendavia.mticket.buyticket.product

import androidx.core.view.isVisible
import de.rendavia.mticket.view.ProductFieldHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Collects everything the product screen shows from its view model: the product, errors, loading,
 * price answers and price, the proceed, quick checkout and favourite buttons, the validity hint and
 * the results of validations. Runs until the collecting scope is cancelled.
 */
internal suspend fun collectViewEvents(fragment: ProductFragment): Unit = coroutineScope {
    launch { fragment.observeProduct() }
    launch { fragment.observeErrors() }
    launch { fragment.observeLoading() }
    launch { fragment.observePrice() }
    launch { fragment.observeQuickCheckoutButtonState() }
    launch { fragment.observeValidityHint() }
    launch { fragment.viewModel.response.collect(CartPriceCollector(fragment)) }
    launch { fragment.viewModel.isCurrentProductStorableAsFavorite.collect { fragment.mBtnFavoriteAdd.isVisible = it } }
    launch { fragment.viewModel.isCurrentFavoriteEditable.collect { fragment.mBtnFavoriteSave.isVisible = it } }
    launch {
        fragment.viewModel.proceedButtonState.collect { state ->
            fragment.mBtnProceed.text = fragment.getString(state.text)
            fragment.mTrackProceedButtonIdentifier = fragment.getString(state.trackingText)
        }
    }
    launch {
        fragment.viewModel.validationEvents.collect { result ->
            result.handleIfNotHandled { event -> fragment.handleCartValidityInfo(event.type, event.cartContext) }
        }
    }
}

/** Fills the fields with each cart product the view model publishes (e.g. from a favourite). */
internal suspend fun collectProductFieldUpdates(fragment: ProductFragment, handler: ProductFieldHandler) {
    fragment.viewModel.cartProductUpdate.collect { result ->
        result.handleIfNotHandled { cartProduct -> fragment.fillFieldsFromCartProduct(handler, cartProduct) }
    }
}
