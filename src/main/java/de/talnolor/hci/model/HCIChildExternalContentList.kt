/*
 * Serializable holder of the integer list childExtContRefL, with optional caption and description
 * strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIChildExternalContentList @JvmOverloads constructor(
    public var childExtContRefL: List<Int>,
    public var caption: String? = null,
    public var description: String? = null,
)
