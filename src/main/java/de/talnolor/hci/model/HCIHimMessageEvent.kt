/*
 * Serializable holder for one message event, with every field mutable and given a default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructors that take only the leading arguments, and the rest
 * keep their defaults.
 */
@Serializable
open class HCIHimMessageEvent @JvmOverloads constructor(
    var sectionNums: List<String> = emptyList(),
    var fDate: String? = null,
    var fLocX: Int? = null,
    var fTime: String? = null,
    var isCurrent: Boolean = false,
    var tDate: String? = null,
    var tLocX: Int? = null,
    var tTime: String? = null,
)
