/*
 * Runs preset lookups without blocking the caller. The constructor fills the injected matcher and
 * dispatchers from the main component. Each lookup then runs the matcher on the IO dispatcher and
 * passes the result to the callback on the main dispatcher.
 */
package de.rendavia.mticket

import android.content.Context

import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.utils.CoDispatchers

import kotlinx.coroutines.Dispatchers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TickeosLibraryProductPresetMatcherWrapperImpl(context: Context) :
    TickeosLibraryProductPresetMatcherWrapper {
    @Inject
    lateinit var productPresetMatcher: TickeosLibraryProductPresetMatcher

    @Inject
    lateinit var coDispatchers: CoDispatchers

    private val uiScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        // Injection has to finish in init, before any lookup, because reading either lateinit
        // field before it is assigned throws.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun getProductPresetByIdentifier(
        identifier: String,
        callback: ProductPresetMatcherCallback
    ) {
        // Passing coDispatchers.io overrides the scope's own dispatcher, and each call starts its
        // own coroutine.
        uiScope.launch(
            coDispatchers.io,
            block = {
                val product = productPresetMatcher
                    .getProductPresetByIdentifier(identifier)
                withContext(coDispatchers.main, block = {
                    callback.onProductPresetMatched(product)
                })
            }
        )
    }
}
