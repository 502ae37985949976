/*
 * Adapts the coroutine-based product matcher to a callback interface. Dependencies are
 * field-injected at construction, the base-product lookup runs on the IO dispatcher, and its
 * result is handed to the callback on the main dispatcher.
 */
package de.rendavia.mticket

import android.content.Context

import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.utils.CoDispatchers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TickeosLibraryProductMatcherWrapperImpl(context: Context) :
    TickeosLibraryProductMatcherWrapper {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var tickeosLibraryProductMatcher: TickeosLibraryProductMatcher

    init {
        // This must run in the constructor, because every call reads both lateinit fields and
        // would throw if they were still unset.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun getBaseProductByProduct(
            product: TickeosLibraryProduct,
            callback: ProductByMatchingNameCallback
    ) {
        CoroutineScope(coDispatchers.io).launch {
            val matchingProduct =
                    tickeosLibraryProductMatcher.getBaseProductForMatchingProduct(product)

            withContext(coDispatchers.main) {
                callback.onProductMatched(matchingProduct)
            }
        }
    }
}
