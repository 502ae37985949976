/*
 * Carries one tariff booking's fare, price, validity and related fields as an immutable
 * serializable value.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each as optional: a missing key yields null, or
 * false for flatFare.
 */
@Serializable
public data class TariffBookingObject(
    val fareProperties: TariffFareProperties? = null,
    val farePrice: TariffFarePrice? = null,
    val spatialValidity: TariffSpatialFareValidity? = null,
    val temporalValidity: TariffTemporalFareValidity? = null,
    val customerType: Int? = null,
    val flatFare: Boolean = false,
    val fareSupplier: String? = null,
    val level: Int? = null,
    val path: String? = null,
    val product: Int? = null
)
