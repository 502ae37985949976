/*
 * Carries one tier order item for serialization, overriding both parent properties with tier-typed
 * values that default to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class TierOrderItemResponseDto(
   override val offer: OrderItemOfferDto<TierOfferContext, TierOfferProperties>? = null,
   override val bookingInformation: BookingInformationDto<TierBookingProperties>? = null,
) : OrderItemResponseDto()
