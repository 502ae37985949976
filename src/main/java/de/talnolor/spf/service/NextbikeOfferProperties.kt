/*
 * Holds one serializable bike offer's optional properties: type, state, lock types, rental pricing
 * and free time. Each defaults to null, so the offer decodes even when fields are missing.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class NextbikeOfferProperties(
    val bikeType: String? = null,
    val bikeState: String? = null,
    val lockTypes: List<String>? = null,
    val rentalRunningPrice: Int? = null,
    val rentalRunningIntervalInSec: Int? = null,
    val rentalFreeTimeInSec: Int? = null,
    override val serviceAreaFilter: String? = null
) : OfferProperties()
