package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id, mode and type are present, since they have no defaults; the index
 * fields may be omitted.
 */
@Serializable
class HCITextInstruction @JvmOverloads constructor(
		/** Fortlaufende ID der Instruktion. */
		var id: String,

		/** Art der Instruktion. */
		var mode: HCITextInstructionMode,

		/** Typ des Textintervalls. */
		var type: HCITextInstructionType,

		/** Index der LocL, die für ein Intervall relevant ist. */
		var locX: Int? = null,

		/** Index der ProdL, die für ein Intervall relevant ist. */
		var prodX: Int? = null,

		/** Index der Url, die für ein Intervall relevant ist. */
		var urlX: Int? = null
)
