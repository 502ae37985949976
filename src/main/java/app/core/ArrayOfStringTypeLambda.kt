package app.core

/** Lambda that returns the invariant array-of-String type from the given module's built-ins. */
internal class ArrayOfStringTypeLambda(private val builtIns: TypeConstructor) :
        OneArgFunction<ModuleDescriptor, ArrayType> {

    override fun invoke(module: ModuleDescriptor): ArrayType {
        val moduleBuiltIns = module.builtIns
        val stringType = builtIns.stringType
        // The String type comes from the captured built-ins, the array type from the module's own.
        return moduleBuiltIns.getArrayType(stringType)
    }
}
