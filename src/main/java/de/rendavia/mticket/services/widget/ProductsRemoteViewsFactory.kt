package de.rendavia.mticket.services.widget

import android.content.Context
import de.rendavia.mticket.common.FormatUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.widget.AppWidgetData

/**
 * The rows of a products widget: the shop's products (less sub products) as the last manifest sync stored them, each
 * with its name and starting price. The widget's store and row are the caller's (AppWidgetListService).
 */
class ProductsRemoteViewsFactory(
    context: Context,
    widgetPeer: AppWidgetPeer,
    widget: AppWidgetData,
) : AppWidgetRowsFactory<BaseProduct>(context) {
    override suspend fun load(): List<BaseProduct> {
        val products = MainComponentLocator.getMainComponent(context).productRepository.getAllProducts()
        // sub products (such as a product's tariff levels) are chosen in their products' forms, not offered on their own
        val subProducts = products.flatMap { product -> product.subProductFields.flatMap { it.subProductIdentifiers } }.toSet()
        return products.filter { it.productIdentifier !in subProducts }
    }

    override fun title(item: BaseProduct): String? = item.ticketName

    override fun subtitle(item: BaseProduct): String? = item.startingPrice?.let { FormatUtils.formatPrice(it, item.currency) }
}
