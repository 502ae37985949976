/*
 * Serializable mutable bundle of optional fields: a child list, a main content with alternatives,
 * an icon number, and provider and text strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so JvmOverloads also gives Java a no-argument constructor.
 */
@Serializable
open class HCIExternalContent @JvmOverloads constructor(
    var childExtCont: HCIChildExternalContentList? = null,
    var content: HCIContent? = null,
    var contentAlt: List<HCIContent> = emptyList(),
    var iconX: Int? = null,
    var provider: String? = null,
    var providerName: String? = null,
    var text: String? = null,
    var textS: String? = null
)
