/*
 * Constant value for an unsigned long, held as a signed Long.
 */
package app.core

class ULongConstantValue(value: Long) : NumberValue<Long>(value) {
    override fun createType(module: ModuleDescriptor): KotlinType {
        // If the module has no ULong class, an error type naming ULong is returned instead.
        val uLongClass = findClassInModule(module, StandardNames.FqNames.uLong)
        return uLongClass?.defaultType ?: ErrorTypes.createErrorType(
            ErrorMessage.NOT_FOUND_UNSIGNED_TYPE, "ULong"
        )
    }

    /**
     * Prints the raw signed value followed by .toULong().
     */
    override fun toString(): String = "${value.toLong()}.toULong()"
}
