package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Only mode must be given; subject, text and urlRef may stay null.
 */
@Serializable
open class HCIShareText @JvmOverloads constructor(

    /** Modus */
    var mode: HCIShareMode,

    /** Betreff */
    var subject: String? = null,

    /** Text */
    var text: String? = null,

    /** Referenz auf die URL. Wird nicht serialisiert, wenn nicht gesetzt. */
    var urlRef: Int? = null

)
