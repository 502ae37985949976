package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIRemarkType(val value: String) {
    U("U"),
    A("A"),
    I("I"),
    W("W");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIRemarkType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
