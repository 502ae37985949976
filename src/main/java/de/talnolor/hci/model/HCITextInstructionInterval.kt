/*
 * Serializable mutable holder for an interval's end and start indexes plus a textInstructionX
 * value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCITextInstructionInterval(
	public var endIndex: Int,
	public var startIndex: Int,
	public var textInstructionX: Int,
)
