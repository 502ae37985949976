/*
 * Lets the ticket shop library read a tariff product through its product data interface. Each
 * getter reads the wrapped product at call time and keeps nothing itself. Quantity, price and the
 * text identifiers are passed on as they are. Locations are wrapped in a location adapter on every
 * call.
 */
package de.talnolor.ticketing.tickeos

import app.core.MobileShopLocationAdapter
import de.rendavia.mticket.TICKeosMobileShopLocation
import de.rendavia.mticket.TICKeosMobileShopProductData
import de.talnolor.data.TariffProductData
import java.util.Date

/** A planner tariff product as the ticket shop reads it (MobileShopConnector.showProduct). */
class MobileShopProductAdapter(private val product: TariffProductData) : TICKeosMobileShopProductData {
    override fun getTMSQuantity(): Int = product.quantity
    override fun getTMSProductOwnerIdentifier(): String? = product.productOwnerIdentifier
    override fun getTMSProductIdentifier(): String? = product.productIdentifier
    override fun getTMSValidityBegin(): Date? = product.validityBegin
    override fun getTMSPrice(): Int = product.price
    override fun getTMSCurrency(): String? = product.currency
    override fun getTMSTariffLevelIdentifier(): String? = product.tariffLevelIdentifier
    override fun getTMSComfortLevelIdentifier(): String? = product.comfortLevelIdentifier
    override fun getTMSCustomerTypeIdentifier(): String? = product.customerTypeIdentifier
    override fun getTMSTariffZoneIdentifiers(): List<String>? = product.tariffZoneIdentifiers
    /**
     * A null location stays null. Otherwise a new adapter is built on each call, so two calls
     * return different wrapper objects over the same location.
     */
    override fun getTMSStartLocation(): TICKeosMobileShopLocation? = product.startLocation?.let(::MobileShopLocationAdapter)
    /**
     * The return type is a single location, so the product's one via location is handed over,
     * wrapped like the start.
     */
    override fun getTMSViaLocations(): TICKeosMobileShopLocation? = product.viaLocation?.let(::MobileShopLocationAdapter)
    override fun getTMSDestinationLocation(): TICKeosMobileShopLocation? = product.destinationLocation?.let(::MobileShopLocationAdapter)
}
