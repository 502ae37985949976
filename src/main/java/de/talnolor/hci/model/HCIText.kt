package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Enthält einen Text und optional Informationen, wie dieser in einer Liste umgebrochen werden soll.
 */
@Serializable
class HCIText @JvmOverloads constructor(
		var text: String,
		var textInstructionIntervalL: List<HCITextInstructionInterval> = emptyList()
)
