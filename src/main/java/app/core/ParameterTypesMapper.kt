/*
 * Function object that returns ParameterTypeUtils.toParameterType for a ClassModel; INSTANCE is a
 * shared instance.
 */
package app.core

public class ParameterTypesMapper : Function1<ClassModel, Any?> {
    override fun invoke(descriptor: ClassModel): Any? {
        return ParameterTypeUtils.toParameterType(descriptor)
    }

    public companion object {
        @JvmField
        public val INSTANCE: ParameterTypesMapper = ParameterTypesMapper()
    }
}
