package app.core

import kotlin.jvm.internal.Intrinsics

/**
 * Checks that none of the given lists is null; a null list is reported
 * under the parameter name passed right after it.
 */
class ArgumentValidator {
    companion object {
        /**
         * Static on the JVM, so callers invoke it without going through the companion instance.
         */
        @JvmStatic
        fun validateNotNull(
            listInput1: List<*>?,
            listInput1Fun: String?,
            listInput2: List<*>?,
            listInput2Fun: String?,
            listInput3: List<*>?,
            listInput3Fun: String?,
            listInput4: List<*>?,
            listInput4Fun: String?,
            listInput5: List<*>?,
            listInput5Fun: String?,
        ) {
            // Checks run in order. The first null list throws under its own name, and the lists
            // after it are not checked.
            Intrinsics.checkNotNullParameter(listInput1, listInput1Fun)
            Intrinsics.checkNotNullParameter(listInput2, listInput2Fun)
            Intrinsics.checkNotNullParameter(listInput3, listInput3Fun)
            Intrinsics.checkNotNullParameter(listInput4, listInput4Fun)
            Intrinsics.checkNotNullParameter(listInput5, listInput5Fun)
        }
    }
}
