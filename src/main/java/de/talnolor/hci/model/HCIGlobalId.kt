/*
 * Holds a mutable id and an optional type; omitting type, also from Java via @JvmOverloads, leaves
 * it null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIGlobalId @JvmOverloads constructor(var id: String, var type: String? = null)
