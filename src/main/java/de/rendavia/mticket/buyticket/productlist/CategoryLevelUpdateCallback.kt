package de.rendavia.mticket.buyticket.productlist

import de.rendavia.mticket.model.product.category_tree.app_models.Category

/** The product list moved into a category, or back to the top with null (ProductListRecyclerViewAdapter). */
fun interface CategoryLevelUpdateCallback {
    fun updateCategoryLevel(cat: Category?, showArrow: Boolean)
}
