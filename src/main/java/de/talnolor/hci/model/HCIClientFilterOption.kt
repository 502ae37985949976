/*
 * Serializable filter option whose fields all have defaults, so it can be built with no arguments,
 * including from Java through the generated overloads.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIClientFilterOption @JvmOverloads constructor(
    public var cFltrRefL: List<Int> = emptyList(),
    public var gui: HCIClientFilterGui? = null,
    public var mode: HCIClientFilterMode = HCIClientFilterMode.INC,
    public var req: Boolean = false,
    public var set: Boolean = false,
    public var `val`: String? = null,
)
