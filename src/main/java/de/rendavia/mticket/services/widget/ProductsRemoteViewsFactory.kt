package de.rendavia.mticket.services.widget

import android.content.Context
import de.rendavia.mticket.common.FormatUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefs
import de.rendavia.mticket.model.widget.AppWidgetData

/**
 * The rows of a products widget: the products of the shop's categories as the last manifest sync stored them, each
 * with its name and starting price. The widget's store and row are the caller's (AppWidgetListService).
 */
class ProductsRemoteViewsFactory(
    context: Context,
    widgetPeer: AppWidgetPeer,
    widget: AppWidgetData,
) : AppWidgetRowsFactory<BaseProduct>(context) {
    override suspend fun load(): List<BaseProduct> {
        val tree = CategoryTreeHelper.fromStoredJson(SharedPrefs.readString(context, MobileShopPrefKey.CATEGORIES_TREE, null)).orEmpty()
        val offered = CategoryTreeHelper.getAllProductIdentifiersFromTree(tree)
        return MainComponentLocator.getMainComponent(context).productRepository.getAllProducts().filter { it.productIdentifier in offered }
    }

    override fun title(item: BaseProduct): String? = item.ticketName

    override fun subtitle(item: BaseProduct): String? = item.startingPrice?.let { FormatUtils.formatPrice(it, item.currency) }
}
