/*
 * Wraps an Annotation2 and takes its Kotlin type from the value, ignoring the module.
 */
package app.core

class ValueDescriptor(
    private val value: Annotation2,
) : ValueWrapper<Annotation2>(value) {
    override fun createType(module: ModuleDescriptor): KotlinType = value.getType()
}
