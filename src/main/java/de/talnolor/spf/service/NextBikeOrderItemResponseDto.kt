/*
 * Binds the generic order item response to the Nextbike offer, request and booking property types;
 * both fields default to null when absent.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class NextBikeOrderItemResponseDto(
    override val offer: OrderItemOfferDto<OfferRequestProperties, NextbikeOfferProperties>? = null,
    override val bookingInformation: BookingInformationDto<NextBikeBookingProperties>? = null,
) : OrderItemResponseDto()
