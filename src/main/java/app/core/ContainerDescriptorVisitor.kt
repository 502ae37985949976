/*
 * A descriptor visitor bound to one container that wraps class-like and property descriptors and
 * returns null for every other descriptor kind. Class, package-fragment and script descriptors go
 * through visitClass into a ClassDescriptorHolder, as do value parameters unless a subclass
 * overrides that one method. Properties get a wrapper chosen by mutability and accessor count. All
 * other overrides are final, so visitValueParameter is the only behaviour subclasses can change.
 */
package app.core

open class ContainerDescriptorVisitor(val container: DescriptorContainer) : DescriptorVisitor {
    final override fun visitFunction(descriptor: ClassDescriptor, data: Any?): Any? = null

    final override fun visitTypeParameter(descriptor: PackageViewDescriptor, data: Any?): Any? = null

    final override fun visitTypeAlias(descriptor: TypeParameterDescriptor, data: Any?): Any? = null

    final override fun visitReceiverParameter(descriptor: ScoredConnectionItem, data: Any?): Any? = null

    final override fun visitModuleDeclaration(descriptor: ModuleDeclarationDescriptor, data: Any?): Any? = null

    final override fun visitClass(descriptor: ClassOrInterfaceDescriptor, data: Any): Any =
            ClassDescriptorHolder(container, descriptor)

    /**
     * Left open so subclasses can wrap value parameters differently; by default they are treated
     * like classes.
     */
    override fun visitValueParameter(descriptor: ValueParameterDescriptor, data: Any): Any = visitClass(descriptor, data)

    final override fun visitPackageView(data: Any?, descriptor: ModuleDescriptor): Any? = null

    final override fun visitEnumEntry(descriptor: EnumEntryDescriptor, data: Any?): Any? = null

    final override fun visitModule(descriptor: ModuleDefinition, data: Any?): Any? = null

    final override fun visitPackageFragment(descriptor: PackageFragmentDescriptor, data: Any): Any = visitClass(descriptor, data)

    final override fun visitScript(descriptor: ScriptDescriptor, data: Any): Any = visitClass(descriptor, data)

    final override fun visitProperty(descriptor: PropertyDescriptor, data: Any): Any {
        val getter = if (descriptor.getter != null) 1 else 0
        val setter = if (descriptor.setter != null) 1 else 0
        // Getter and setter each count 0 or 1, so the sum is 0 to 2. For example, a var with a
        // getter and no setter gives 1 and becomes MutableGetterProperty.
        val accessors = getter + setter
        // Mutability is decided first, then the accessor count picks among the three wrappers of
        // that kind.
        return if (descriptor.isVar) {
            when (accessors) {
                0 -> MutableNoAccessorProperty(container, descriptor)
                1 -> MutableGetterProperty(container, descriptor)
                2 -> MutableProperty(container, descriptor)
                else -> throw AppError("Unsupported property: $descriptor")
            }
        } else {
            when (accessors) {
                0 -> ReadOnlyNoAccessorProperty(container, descriptor)
                1 -> KPropertyImpl(container, descriptor)
                2 -> PropertyImpl(container, descriptor)
                else -> throw AppError("Unsupported property: $descriptor")
            }
        }
    }
}
