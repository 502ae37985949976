package de.rendavia.mticket

/** The valid purchases found for product data (TickeosLibrary.getValidPurchasesWith*): purchase id to its product data. */
fun interface GetValidPurchasesWithDataCallback<T> {
    fun onValidPurchases(purchases: Map<String, T>)
}
