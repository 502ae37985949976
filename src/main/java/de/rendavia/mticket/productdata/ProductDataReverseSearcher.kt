package de.rendavia.mticket.productdata

import android.content.Context
import de.rendavia.mticket.GetValidPurchasesWithDataCallback
import de.rendavia.mticket.GetValidPurchasesWithSimpleDataCallback
import de.rendavia.mticket.TICKeosMobileShopLocation
import de.rendavia.mticket.TICKeosMobileShopProductData
import de.rendavia.mticket.TICKeosMobileShopPurchaseWithProductData
import de.rendavia.mticket.TICKeosMobileShopSimpleProductData
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Finds the product data of the purchases that are valid now (TickeosLibrary.getValidPurchasesWith*):
 * the tickets on the device whose validity covers the current time, each with the product it was
 * bought as. The callbacks get purchase id to product data, on the main thread.
 */
object ProductDataReverseSearcher {

    private val scope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    fun getValidPurchasesWithProductDataAsync(
        context: Context,
        callback: GetValidPurchasesWithDataCallback<out TICKeosMobileShopProductData?>,
    ) {
        // Each purchase's data is a TICKeosMobileShopPurchaseWithProductData, which suits both
        // kinds of callback (product data and purchase product data).
        @Suppress("UNCHECKED_CAST")
        val target = callback as GetValidPurchasesWithDataCallback<TICKeosMobileShopProductData?>
        searchValidPurchases(context) { tickets ->
            target.onValidPurchases(tickets.associate { it.purchaseId to PurchaseProductData(it) })
        }
    }

    @JvmStatic
    fun getValidPurchasesWithSimpleProductDataAsync(
        context: Context,
        callback: GetValidPurchasesWithSimpleDataCallback<out TICKeosMobileShopSimpleProductData?>,
    ) {
        @Suppress("UNCHECKED_CAST")
        val target = callback as GetValidPurchasesWithSimpleDataCallback<TICKeosMobileShopSimpleProductData?>
        searchValidPurchases(context) { tickets ->
            target.onValidPurchases(tickets.associate { ticket ->
                ticket.purchaseId to TICKeosMobileShopSimpleProductData { ticket.productIdentifier?.id }
            })
        }
    }

    private fun searchValidPurchases(context: Context, deliver: (List<BaseTicketMeta>) -> Unit) {
        val repository = MainComponentLocator.getMainComponent(context).ticketMetaRepository
        scope.launch {
            val now = System.currentTimeMillis()
            val valid = repository.getUnexpiredTickets().filter { it.isValid(now) && it.productIdentifier != null }
            withContext(Dispatchers.Main) { deliver(valid) }
        }
    }

    /** The product of one bought ticket: its product, price and validity begin; one piece. */
    private class PurchaseProductData(private val ticket: BaseTicketMeta) : TICKeosMobileShopPurchaseWithProductData {
        override fun getTMSQuantity(): Int = 1

        override fun getTMSProductOwnerIdentifier(): String? = ticket.productIdentifier?.service

        override fun getTMSProductIdentifier(): String? = ticket.productIdentifier?.id

        override fun getTMSValidityBegin(): Date = Date(ticket.validityBegin)

        override fun getTMSPrice(): Int = ticket.price?.movePointRight(2)?.toInt() ?: 0

        override fun getTMSCurrency(): String? = ticket.currency

        override fun getTMSTariffLevelIdentifier(): String? = null

        override fun getTMSComfortLevelIdentifier(): String? = null

        override fun getTMSCustomerTypeIdentifier(): String? = null

        override fun getTMSTariffZoneIdentifiers(): List<String> = emptyList()

        override fun getTMSStartLocation(): TICKeosMobileShopLocation? = null

        override fun getTMSViaLocations(): TICKeosMobileShopLocation? = null

        override fun getTMSDestinationLocation(): TICKeosMobileShopLocation? = null
    }
}
