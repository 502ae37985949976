/*
 * Holds the serializable taxi variant of DynamicUsageDto, overriding every inherited field with a
 * nullable property that defaults to null, except provider, which defaults to "taxi_deutschland".
 */
package de.talnolor.spf.service

import app.core.UsageState
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TaxiDynamicUsageDto(
    override val content: DynamicUsageDataDto? = null,
    override val graphics: DynamicUsageGraphicDto? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    override val modifiedAt: String? = null,
    override val orderId: String? = null,
    override val bookingId: String? = null,
    override val customerUid: String? = null,
    @Required
    override val provider: String? = "taxi_deutschland",
    override val operations: List<UsageOperationDto>? = null,
    override val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    override val descriptor: UsageDescriptorDto<GefosStateProperties>? = null,
) : DynamicUsageDto()
