package de.rendavia.mobileservice.sync.dto

import kotlinx.serialization.Serializable

/** The identifier of a customer credit; its id is numeric. */
@Serializable
data class CreditIdentifierDto(
    val type: String,
    val service: String,
    val id: Long,
)
