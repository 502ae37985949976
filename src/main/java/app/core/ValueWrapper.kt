package app.core

/**
 * Wraps a value; two wrappers are equal when their values are equal.
 */
abstract class ValueWrapper<T>(private val value: T) {

    /**
     * Creates the [KotlinType] of the wrapped value within [moduleDescriptor].
     */
    abstract fun createType(moduleDescriptor: ModuleDescriptor): KotlinType

    open fun getValue(): T = value

    /**
     * Only the wrapped values are compared, so wrappers of different subclasses with equal values
     * are equal.
     */
    final override fun equals(other: Any?): Boolean {
        return this === other || this.getValue() == (other as? ValueWrapper<*>)?.getValue()
    }

    /**
     * Hashes the same value equals compares, so equal wrappers hash alike; a null value hashes to
     * 0.
     */
    final override fun hashCode(): Int {
        return this.getValue()?.hashCode() ?: 0
    }

    override fun toString(): String {
        return this.getValue().toString()
    }

}
