/*
 * Maps Kotlin collection class descriptors through JavaToKotlinClassMap and resolves the mapped
 * name against the built-ins.
 */
package app.core

public object ReadOnlyCollectionMapper {
    @JvmStatic
    public fun mapReadOnlyToMutable(readOnly: ClassDescriptor): ClassDescriptor {
        val fqName = DescriptorUtils.getFqName(readOnly)
        val mutableFqName = JavaToKotlinClassMap.readOnlyToMutable[fqName]
            ?: throw IllegalArgumentException("Given class " + readOnly + " is not a read-only collection")
        return ModuleUtils.getBuiltIns(readOnly).findClass(mutableFqName)
    }

    public fun findMappedClass(fqName: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? {
        // When the name has no mapped class ID, this returns null instead of throwing.
        val classId = JavaToKotlinClassMap.mapToClassId(fqName) ?: return null
        return builtIns.findClass(classId.asSingleFqName())
    }
}
