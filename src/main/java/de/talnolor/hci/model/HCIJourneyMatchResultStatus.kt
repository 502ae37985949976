/*
 * Lists the two statuses of a journey match result, each tied to its wire string, and supplies a
 * lookup by that string and a lazily built enum serializer.
 */
package de.talnolor.hci.model

import kotlinx.serialization.KSerializer
import app.core.EnumDescriptors
import app.core.ProvidedBy
import unnamed.MessageFormatter

@ProvidedBy
enum class HCIJourneyMatchResultStatus(val value: String) {
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    OK("OK");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIJourneyMatchResultStatus {
            var result: HCIJourneyMatchResultStatus? = null
            for (entry in values()) {
                if (entry.value == value) {
                    result = entry
                    break
                }
            }
            if (result == null) {
                throw IllegalArgumentException(MessageFormatter.concat("Illegal value: ", value))
            }
            return result
        }

        fun serializer(): KSerializer<HCIJourneyMatchResultStatus> {
            return cachedSerializer.value as KSerializer<HCIJourneyMatchResultStatus>
        }

        /**
         * In PUBLICATION mode the descriptor may be built more than once under contention, but all
         * callers get the one published instance.
         */
        private val cachedSerializer: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumDescriptors.createEnumDescriptor(
                    "de.talnolor.hci.model.HCIJourneyMatchResultStatus",
                    values(),
                    arrayOf("LIMIT_EXCEEDED", "OK"),
                    arrayOf<Array<Annotation>?>(null, null)
            )
        }

    }
}
