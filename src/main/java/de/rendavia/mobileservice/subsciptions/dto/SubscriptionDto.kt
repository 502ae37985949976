/*
 * Models one subscription for kotlinx.serialization, nesting product, payment-method,
 * personalization and note DTOs and converting its four nullable timestamps through
 * OffsetDateTimeSerializer.
 */
package de.rendavia.mobileservice.subsciptions.dto

import app.core.OffsetDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * cancelableUntil maps to the JSON key terminableForCurrentPeriodUntilDate; the five var fields,
 * such as status and the three later dates, can be reassigned after construction.
 */
@Serializable
data class SubscriptionDto(
    val id: Long,
    var status: SubscriptionStatusDto,
    val name: String,
    var billingDescription: String,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val terminatedAt: OffsetDateTime?,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var terminationDate: OffsetDateTime?,
    @SerialName("terminableForCurrentPeriodUntilDate")
    @Serializable(with = OffsetDateTimeSerializer::class)
    var cancelableUntil: OffsetDateTime?,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var nextRenewalDate: OffsetDateTime?,
    val product: SubscriptionProductDto,
    val paymentMethod: SubscriptionPaymentMethodDto,
    val personalization: SubscriptionPersonalizationDto,
    val notes: List<SubscriptionNoteDto>
)
