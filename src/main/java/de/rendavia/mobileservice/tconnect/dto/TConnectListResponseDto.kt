/*
 * Deserializes a list response into the layout blocks found under its layout_blocks JSON key.
 */
package de.rendavia.mobileservice.tconnect.dto

import de.rendavia.mobileservice.core.model.LayoutBlockDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TConnectListResponseDto(
    @SerialName("layout_blocks") val layoutBlocks: List<LayoutBlockDto>,
)
