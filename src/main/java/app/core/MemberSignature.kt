/*
 * Wraps a member signature string as a value whose equality and hash depend only on that string.
 * The companion converts a MemberSignature2 into this form: a field becomes name#descriptor, while
 * a method goes through fromNameAndDesc and format.
 */
package app.core

class MemberSignature(val signature: String) {
  /**
   * Two instances are equal exactly when their signature strings are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberSignature) return false

    if (signature != other.signature) return false

    return true
  }

  override fun hashCode(): Int {
    return signature.hashCode()
  }

  override fun toString(): String {
    return "MemberSignature(signature=$signature)"
  }

  companion object  MemberSignatureFactory {
    internal fun of(signature: MemberSignature2): MemberSignature = when (signature) {
      is MemberSignature2.MethodSignature -> fromNameAndDesc(signature.name, signature.descriptor)
      is MemberSignature2.FieldSignature -> MemberSignature("${signature.name}#${signature.descriptor}")
    }

    fun fromNameAndDesc(name: String, desc: String): MemberSignature = MemberSignature(format(name, desc))
  }
}
