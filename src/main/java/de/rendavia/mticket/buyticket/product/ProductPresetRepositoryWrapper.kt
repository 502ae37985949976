package de.rendavia.mticket.buyticket.product

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject

/** Gives callers without the object graph the product preset repository (injected on creation). */
class ProductPresetRepositoryWrapper(context: Context) {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var productPresetRepository: ProductPresetRepository

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }
}
