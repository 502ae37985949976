package de.rendavia.mticket

/** The valid purchases found for simple product data (TickeosLibrary.getValidPurchasesWithSimpleProductData): purchase id to its product data. */
fun interface GetValidPurchasesWithSimpleDataCallback<T> {
    fun onValidPurchases(purchases: Map<String, T>)
}
