/*
 * A kotlinx-serializable concrete form of DynamicUsageDto that fixes the descriptor's properties
 * to DefaultBookingStateResponseProperties.
 */
package de.talnolor.spf.service

import app.core.UsageState
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional: JSON
 * missing any of them still decodes, leaving that field null.
 */
@Serializable
data class DefaultDynamicUsageDto(
    override val content: DynamicUsageDataDto? = null,
    override val graphics: DynamicUsageGraphicDto? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    override val modifiedAt: String? = null,
    override val orderId: String? = null,
    override val bookingId: String? = null,
    override val customerUid: String? = null,
    override val provider: String? = null,
    override val operations: List<UsageOperationDto>? = null,
    override val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    override val descriptor: UsageDescriptorDto<DefaultBookingStateResponseProperties>? = null
) : DynamicUsageDto()
