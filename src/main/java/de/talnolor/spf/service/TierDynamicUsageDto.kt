/*
 * Holds one usage record for the "tier" provider as a kotlinx-serializable subclass of
 * DynamicUsageDto. Every property is nullable with a default, so a payload may omit any field
 * except provider, which @Required forces to be present.
 */
package de.talnolor.spf.service

import app.core.UsageState
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * The generated serializer also needs one for TierBookingStateProperties, since descriptor is
 * typed with it.
 */
@Serializable
data class TierDynamicUsageDto(
    override val content: DynamicUsageDataDto? = null,
    override val graphics: DynamicUsageGraphicDto? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    override val modifiedAt: String? = null,
    override val orderId: String? = null,
    override val bookingId: String? = null,
    override val customerUid: String? = null,
    // Always written and required when decoding, even though it has a default
    @Required
    override val provider: String? = "tier",
    override val operations: List<UsageOperationDto>? = null,
    override val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    override val descriptor: UsageDescriptorDto<TierBookingStateProperties>? = null
) : DynamicUsageDto()
