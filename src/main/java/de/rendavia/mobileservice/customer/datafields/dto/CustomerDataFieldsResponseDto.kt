/*
 * Holds the layout blocks returned for customer data fields as a serializable response.
 */
package de.rendavia.mobileservice.customer.datafields.dto

import de.rendavia.mobileservice.core.model.LayoutBlockDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "layout_blocks" maps to layoutBlocks, which is required and has no default.
 */
@Serializable
data class CustomerDataFieldsResponseDto(
    @SerialName("layout_blocks") val layoutBlocks: List<LayoutBlockDto>,
)
