package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * Implementation of [OrderItemResponseDto] without any additional properties.
 */
@Serializable
data class DefaultOrderItemResponseDto(
    override val offer: OrderItemOfferDto<OfferRequestProperties, DefaultOfferProperties>? = null,
    override val bookingInformation: BookingInformationDto<BookResponseProperties>? = null,
    ) : OrderItemResponseDto()
