/*
 * Serializable usage descriptor, generic over its booking-state property type; both fields default
 * to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class UsageDescriptorDto<T : BookingStateResponseProperties>(
   val properties: T? = null,
   val currentPrice: UsagePriceDto? = null,
)
