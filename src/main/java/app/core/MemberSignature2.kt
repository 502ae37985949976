/*
 * Models a member signature as either a method or a field, each pairing a name with a descriptor.
 * toString always goes through describe, which writes a method as the name directly followed by
 * the descriptor and a field with a colon between them. Equality and hashing use both strings and
 * require the same subclass, so a method and a field with the same name and descriptor stay
 * distinct.
 */
package app.core

internal sealed class MemberSignature2 {
    abstract val descriptor: String
    abstract val name: String
    abstract fun describe(): String

    /**
     * Final, so no subclass can make toString differ from describe.
     */
    final override fun toString() = describe()

    class MethodSignature(
        override val name: String,
        override val descriptor: String
    ) :
        MemberSignature2() {
        override fun describe(): String {
            // Example: name "get" with descriptor "()I" gives "get()I".
            return "$name$descriptor"
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Checks the concrete subclass, so a FieldSignature never equals a MethodSignature.
            if (other !is MemberSignature2.MethodSignature) return false

            if (name != other.name) return false
            if (descriptor != other.descriptor) return false

            return true
        }
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + descriptor.hashCode()
            return result
        }
    }

    class FieldSignature(
        override val name: String,
        override val descriptor: String
    ) : MemberSignature2() {
        override fun describe(): String {
            // Example: name "count" with descriptor "I" gives "count:I".
            return "$name:$descriptor"
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MemberSignature2.FieldSignature) return false

            if (name != other.name) return false
            if (descriptor != other.descriptor) return false

            return true
        }
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + descriptor.hashCode()
            return result
        }
    }
}
