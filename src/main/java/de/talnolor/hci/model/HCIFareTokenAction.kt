/*
 * Serializable pair of an optional action string and its params string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIFareTokenAction @JvmOverloads constructor(
    public var action: String? = null,
    public var params: String? = null,
)
