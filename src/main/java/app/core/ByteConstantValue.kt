/*
 * Wraps a byte constant, typed as the module's built-in Byte and printed as a toByte() call.
 */
package app.core

class ByteConstantValue(value: Byte) : BaseValueHolder<Byte>(value) {
    override fun createType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.getPrimitiveKotlinType(BuiltInNames.BYTE)
    }

    override fun toString(): String = "${value}.toByte()"
}
