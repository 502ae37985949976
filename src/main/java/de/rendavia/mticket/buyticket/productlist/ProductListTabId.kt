package de.rendavia.mticket.buyticket.productlist

/** The tabs of the product list pager: the product categories and the favourites. */
enum class ProductListTabId {
    PRODUCTS,
    FAVORITES;

    fun toInt(): Int = ordinal
}
