/*
 * Constant holding an Int whose type is the module's UInt class. It falls back to an error type
 * named "UInt" when the module lacks that class.
 */
package app.core

class UIntConstant(value: Int) : NumberValue<Int>(value) {
    override fun createType(module: ModuleDescriptor): KotlinType {
        val unsignedType = module.findClass(BuiltInTypes.Names.UINT_CLASS_ID)?.defaultType
        return unsignedType ?: ErrorTypes.createErrorType(ErrorMessage.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }

    /**
     * Prints as an Int literal followed by a conversion, so 5 gives "5.toUInt()".
     */
    override fun toString() = "$value.toUInt()"
}
