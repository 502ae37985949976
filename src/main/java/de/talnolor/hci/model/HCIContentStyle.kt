package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Both properties have defaults, so an empty style displays collapsed without a template.
 */
@Serializable
open class HCIContentStyle @JvmOverloads constructor(
        // 0..1
        var dspMode: HCIContentStyleDisplayMode = HCIContentStyleDisplayMode.COL, // Tells the client how to display the content.

        // 0..1
        var tpl: String? = null
)
