/*
 * Selects a section by id or index; valid if id is non-null or index is 0 or more.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class SectionSelector(val secIndex: Int = -1, val secId: String? = null) {
    val isValid: Boolean
         get() = secId != null || secIndex > -1
}
