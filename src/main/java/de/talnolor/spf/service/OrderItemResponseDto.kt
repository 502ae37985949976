/*
 * Abstract order item that is encoded and decoded only through OrderItemResponseDtoSerializer.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable(with = OrderItemResponseDtoSerializer::class)
abstract class OrderItemResponseDto {
    /**
     * Out-projected, so subclasses may expose any subtype of the property types.
     */
    public abstract val bookingInformation: BookingInformationDto<out BookResponseProperties>?

    public abstract val offer: OrderItemOfferDto<out OfferRequestProperties, out OfferProperties>?
}
