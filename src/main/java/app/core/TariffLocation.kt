package app.core

import android.location.Location

/** A location of a tariff product as the ticket shop reads it (MobileShopLocationAdapter). */
interface TariffLocation {
    val identifier: String?
    val name: String?
    val region: String?
    val type: Int
    val geoLocation: Location?
}
