package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails when either is missing.
 */
@Serializable
open class HCIContent(
    var content: String,
    // A type of the content
    var type: HCIContentType
)
