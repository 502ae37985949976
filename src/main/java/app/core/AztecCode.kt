/*
 * Holds raw code bytes as a sealed variant whose equality and hashing compare array contents
 * rather than references.
 */
package app.core

sealed class AztecCode {
    class Raw(val byteArray: ByteArray) : AztecCode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Raw

            if (!byteArray.contentEquals(other.byteArray)) return false

            return true
        }

        /**
         * Content hash matches contentEquals, so equal arrays hash alike.
         */
        override fun hashCode(): Int = byteArray.contentHashCode()
    }
}
