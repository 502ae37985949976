/*
 * Bridges ProductRepository to callback-style callers. The main component injects the fields
 * during construction, so they are set before any method runs. Each callback method starts a new
 * CoroutineScope on the main dispatcher, does the repository work on IO and calls the callback
 * back on main; the suspend lookup switches to IO by itself. Nothing here keeps or cancels these
 * scopes.
 */
package de.rendavia.mticket.buyticket.product

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The product catalogue for callers outside coroutines: results arrive on the main thread. */
class ProductRepositoryWrapperImpl(context: Context) : ProductRepositoryWrapper {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var productRepository: ProductRepository

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override suspend fun getProductByIdentifier(identifier: ProductIdentifier): BaseProduct? =
        withContext(coDispatchers.io) { productRepository.getProductByIdentifier(identifier) }

    override fun getProductByIdentifier(identifier: ProductIdentifier, callback: GetProductByIdentifierCallback) {
        // Reuses the suspend overload, so the lookup runs on IO and the callback gets the product,
        // or null, on main.
        CoroutineScope(coDispatchers.main).launch { callback.onProductLoaded(getProductByIdentifier(identifier)) }
    }

    override fun getAllProducts(callback: GetAllProductsCallback) {
        CoroutineScope(coDispatchers.main).launch {
            callback.onProductsLoaded(withContext(coDispatchers.io) { productRepository.getAllProducts() })
        }
    }

    override fun getProductsByIdentifierList(identifierList: List<ProductIdentifier>, callback: (List<BaseProduct>) -> Unit) {
        CoroutineScope(coDispatchers.main).launch {
            callback(withContext(coDispatchers.io) { productRepository.getProductListByIdentifierList(identifierList) })
        }
    }

    override fun deleteAll() {
        // Deletion runs on IO with no callback, so the caller is not told when it finishes.
        CoroutineScope(coDispatchers.io).launch { productRepository.deleteAll() }
    }
}
