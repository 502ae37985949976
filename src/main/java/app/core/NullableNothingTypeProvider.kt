/*
 * Wraps a null value and reports its type as nullable Nothing from the module's built-ins.
 */
package app.core

class NullableNothingTypeProvider : ValueWrapper<Void?>(null) {
    override fun createType(module: ModuleDescriptor): KotlinType =
        module.builtIns.nothingType.withNullability(true)
}
