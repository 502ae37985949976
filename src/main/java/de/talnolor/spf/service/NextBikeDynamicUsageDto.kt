/*
 * Holds one usage record of a bike-rental provider as a kotlinx.serialization type that fills the
 * properties of DynamicUsageDto, with its descriptor tied to a provider-specific booking-state
 * properties class.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Required
import app.core.UsageState
import kotlinx.serialization.Serializable

/**
 * Every field except provider defaults to null, so JSON that lacks those keys still decodes. A
 * missing provider key makes decoding fail, and an instance built in code gets the fixed provider
 * string unless another is passed.
 */
@Serializable
data class NextBikeDynamicUsageDto(
    override val content: DynamicUsageDataDto? = null,
    override val graphics: DynamicUsageGraphicDto? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    override val modifiedAt: String? = null,
    override val orderId: String? = null,
    override val bookingId: String? = null,
    override val customerUid: String? = null,
    // Always encoded and expected on decoding, even though it has a default
    @Required
    override val provider: String? = "nextbike",
    override val operations: List<UsageOperationDto>? = null,
    override val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    override val descriptor: UsageDescriptorDto<NextbikeBookingStateProperties>? = null,
) :
    DynamicUsageDto()
