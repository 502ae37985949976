package de.rendavia.mobileservice.receipt.dto

import kotlinx.serialization.Serializable

/**
 * Data class containing the information returned for a receipt request.
 * @property [receipt] List of receipt entries
 */
@Serializable
data class ReceiptResponseDto(
    val receipt: List<ReceiptDto>
)
