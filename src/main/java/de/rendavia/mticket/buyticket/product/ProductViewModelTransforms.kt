package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.BaseProduct
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import java.math.BigDecimal

/**
 * The transforms of ProductViewModel's flows.
 */

/** The context's price response; a context without one emits nothing (the next context replaces the wait). */
internal fun responseTransform(): suspend (CartContext) -> CartPriceResponse =
    { cartContext -> cartPriceResponseOf(cartContext) ?: awaitCancellation() }

internal fun cartProductAsFlowTransform(): suspend (CartContext, String, BaseProduct?) -> CartProduct? = cartProductLambda

internal fun priceTransform(): suspend (CartPriceResponse, String) -> Pair<BigDecimal, String>? =
    { response, guid -> priceOf(response, guid) }

/** No hint once the user closed it; otherwise the hint of the current product (none for anonymous ones). */
internal fun validityHintTransform(viewModel: ProductViewModel): suspend (Boolean) -> Flow<String?> =
    { didClose ->
        if (didClose) {
            flowOf(null)
        } else {
            ProductViewModelSpecialMapFlow(viewModel._currentProduct).flatMapLatest { viewModel.specialFlatMapLatest(it) }
        }
    }

internal fun favoriteEditableTransform(): suspend (Boolean, BaseFavorite?) -> Boolean = isCurrentFavoriteEditable
