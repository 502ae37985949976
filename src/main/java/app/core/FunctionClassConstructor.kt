/*
 * Builds the supertype list from the containing class's function kind: Function and
 * SuspendFunction each yield one member descriptor, created with false and true respectively, and
 * any other kind yields an empty list.
 */
package app.core

class FunctionClassConstructor(
    storageManager: RequestFactory,
    containingClass: FunctionClassDescriptor,
  ) : ClassConstructorDescriptorBase(storageManager, containingClass) {
    override fun getSupertypes(): List<ClassConstructorDescriptor> {
        val cls = containingClass as FunctionClassDescriptor
        return if (cls.functionKind ==
          FunctionKind.Function
        ) {
            listOf(
              FunctionMemberDescriptor.Factory.create(
                cls,
                false,
              ),
            )
        } else if (cls.functionKind ==
          FunctionKind.SuspendFunction
        ) {
            listOf(
              FunctionMemberDescriptor.Factory.create(
                cls,
                true,
              ),
            )
        } else {
            emptyList()
        }
    }
}
