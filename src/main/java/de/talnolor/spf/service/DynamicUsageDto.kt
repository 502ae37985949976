/*
 * Declares the nullable fields that every concrete usage subtype must supply, and routes its
 * serialization through a custom serializer.
 */
package de.talnolor.spf.service

import app.core.UsageState
import kotlinx.serialization.Serializable

/**
 * The named serializer, not the default polymorphic one, decides how subtypes are written and
 * chosen.
 */
@Serializable(with = DynamicUsageDtoSerializer::class)
sealed class DynamicUsageDto {
    /**
     * Every member is nullable, so callers must handle missing values on any subtype.
     */
    abstract val content: DynamicUsageDataDto?
    abstract val descriptor: UsageDescriptorDto<out BookingStateResponseProperties>?
    abstract val bookingId: String?
    abstract val orderId: String?
    abstract val customerUid: String?
    abstract val provider: String?
    abstract val state: UsageState?
    abstract val stateTimestamp: String?
    abstract val operations: List<UsageOperationDto>?
    abstract val maasTutorialUrl: String?
    abstract val graphics: DynamicUsageGraphicDto?
    abstract val createdAt: String?
    abstract val modifiedAt: String?
}
