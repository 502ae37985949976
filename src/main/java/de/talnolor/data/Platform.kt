/*
 * Holds a platform's serialized name and type, exposing the name only for platforms that are not
 * INFO.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Platform @JvmOverloads constructor(
    @SerialName("name") private val _name: String,
    val platformType: TalnolorDataTypes.PlatformType = TalnolorDataTypes.PlatformType.UNKNOWN
) {
    /**
     * For INFO platforms the name is always empty, whatever was deserialized into _name.
     */
    val name get() = if (platformType == TalnolorDataTypes.PlatformType.INFO) "" else _name
}
