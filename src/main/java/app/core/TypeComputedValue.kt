package app.core

/**
 * Value holding a list of values, whose type is computed from the module by [computeType].
 */
open class TypeComputedValue(
    value: List<ValueWrapper<*>>,
    val computeType: (ModuleDescriptor) -> KotlinType
) : ValueWrapper<List<ValueWrapper<*>>>(value) {

    /**
     * computeType runs on every call and nothing is cached. The computed type is returned
     * unchanged whatever the checks yield.
     */
    override fun createType(module: ModuleDescriptor): KotlinType = computeType(module).also { type ->
        // the result of these checks is not used
        type.isInvalidType ||
            type.isArrayLike ||
            type isSameType BuiltInNames.BuiltInTypes.firstArrayType.toName() ||
            type isSameType BuiltInNames.BuiltInTypes.secondArrayType.toName() ||
            type isSameType BuiltInNames.BuiltInTypes.thirdArrayType.toName() ||
            type isSameType BuiltInNames.BuiltInTypes.fourthArrayType.toName()
    }
}
