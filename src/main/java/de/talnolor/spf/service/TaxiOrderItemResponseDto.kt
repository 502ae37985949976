/*
 * Sets the offer and booking types of an order-item response; fields missing from the serialized
 * data deserialize to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class TaxiOrderItemResponseDto(
    override val offer: OrderItemOfferDto<GefosOfferRequestProperties, DefaultOfferProperties>? = null,
    override val bookingInformation: BookingInformationDto<GefosBookingProperties>? = null
) : OrderItemResponseDto()
