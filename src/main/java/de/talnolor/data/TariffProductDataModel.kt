/*
 * Holds one tariff product as a kotlinx.serialization value, where every field except
 * requiredLibrary has a default, so callers and decoded input may leave those fields out.
 */
package de.talnolor.data

import app.core.DateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * validityBegin needs DateSerializer because kotlinx.serialization has no built-in serializer for
 * java.util.Date; quantity defaults to 1 and price to 0, with currency kept apart as a string.
 */
@Serializable
data class TariffProductDataModel(
    val requiredLibrary: TalnolorDataTypes.TicketingLibraryType?,
    val quantity: Int = 1,
    val productOwnerIdentifier: String? = null,
    val productIdentifier: String? = null,
    @Serializable(DateSerializer::class)
    val validityBegin: Date? = null,
    val tariffLevelIdentifier: String? = null,
    val comfortLevelIdentifier: String? = null,
    val customerTypeIdentifier: String? = null,
    val tariffZoneIdentifiers: List<String?>? = ArrayList(),
    val startLocation: TariffLocationDataModel? = null,
    val viaLocation: TariffLocationDataModel? = null,
    val destinationLocation: TariffLocationDataModel? = null,
    val price: Int = 0,
    val currency: String? = null,
    val isFlatFare: Boolean = false,
    val path: String? = null,
    val reconstructionKey: String? = null,
    val service: String? = null
)
