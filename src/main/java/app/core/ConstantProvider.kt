/*
 * a() returns the same i46 value for any continuation. Equality and hash code follow that value
 * alone.
 */
package app.core

class ConstantProvider(@JvmField val value: i46) : l46 {
    override fun a(continuation: nc5): Any? = value

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ConstantProvider && value == other.value)
    }

    override fun hashCode(): Int = value.hashCode()
}
