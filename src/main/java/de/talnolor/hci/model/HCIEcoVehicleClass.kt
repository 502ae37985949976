/*
 * Lists the vehicle classes as lowercase tokens and converts between token and constant. toString
 * emits the token, fromValue looks it up by exact match, and serializer() returns a single
 * KSerializer created on first access. That serializer uses parallel arrays that mirror the
 * constants one to one.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors

@ProvidedBy
enum class HCIEcoVehicleClass(val value: String) {
    /**
     * Declared in alphabetical token order, so ordinal and compareTo follow the alphabet, not
     * size. For example, HIGH_3 sorts before LOW and SMALL before TINY.
     */
    HIGH("high"),
    HIGH_1("high_1"),
    HIGH_2("high_2"),
    HIGH_3("high_3"),
    LOW("low"),
    LOW_1("low_1"),
    LOW_2("low_2"),
    LOW_3("low_3"),
    MEDIUM("medium"),
    MEDIUM_1("medium_1"),
    MEDIUM_2("medium_2"),
    MEDIUM_3("medium_3"),
    OFFROAD("offroad"),
    OFFROAD_1("offroad_1"),
    OFFROAD_2("offroad_2"),
    OFFROAD_3("offroad_3"),
    SMALL("small"),
    SUPER("super"),
    TINY("tiny"),
    VAN_1("van_1"),
    VAN_2("van_2"),
    VAN_3("van_3");

    /**
     * Interpolation prints "medium_2" for MEDIUM_2, whereas valueOf needs the name "MEDIUM_2".
     * Mixing the two forms fails.
     */
    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoVehicleClass =
            values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

        // Enum serializer, built once on first use
        private val cachedSerializer: KSerializer<HCIEcoVehicleClass> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Both arrays hold 22 entries, one per constant at the same index as values(), so
            // adding or reordering a class means editing the constructor list and both arrays
            // together.
            EnumDescriptors.createAnnotatedEnumSerializer(
                "de.talnolor.hci.model.HCIEcoVehicleClass",
                values(),
                arrayOf(
                    "high",
                    "high_1",
                    "high_2",
                    "high_3",
                    "low",
                    "low_1",
                    "low_2",
                    "low_3",
                    "medium",
                    "medium_1",
                    "medium_2",
                    "medium_3",
                    "offroad",
                    "offroad_1",
                    "offroad_2",
                    "offroad_3",
                    "small",
                    "super",
                    "tiny",
                    "van_1",
                    "van_2",
                    "van_3"
                ),
                arrayOf(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        }

        fun serializer(): KSerializer<HCIEcoVehicleClass> = cachedSerializer
    }
}
