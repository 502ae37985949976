/*
 * Serializable pair of a required url and an optional label.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIUrl @JvmOverloads constructor(var url: String,
                                            var label: String? = null)
