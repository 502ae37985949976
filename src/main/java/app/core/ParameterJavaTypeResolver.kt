/*
 * Works out the Java type behind a reflected parameter when invoked. The instance receiver of a
 * fake override resolves to the Java class declaring the member. Otherwise the type comes from the
 * callable's caller, where argument-mapping callers can map one parameter onto several Java
 * parameter types, which are then combined.
 */
package app.core

import java.lang.reflect.Type

class ParameterJavaTypeResolver(
    private val parameter: ReflectParameter
) : () -> Type? {
    override fun invoke(): Type? {
        val descriptor = parameter.descriptor
        val callable = parameter.callable

        if (descriptor is ReceiverParameterDescriptor &&
            ReflectUtils.instanceReceiverParameter(callable.descriptor) == descriptor &&
            callable.descriptor.kind == CallableMemberDescriptor.Kind.FAKE_OVERRIDE
        ) {
            return ReflectUtils.toJavaClass(callable.descriptor.containingDeclaration as ClassDescriptor)
                ?: throw AppError("Cannot determine receiver Java type of inherited declaration: $descriptor")
        }

        // Any other caller's parameter types are indexed directly by parameter position.
        val member = callable.caller
        return when (member) {
            is ArgumentMappingCaller -> {
                val ranges = member.argumentRanges
                // For example, ranges 0..0 and 1..2 with index 3 give start 2 + 1 + 1 = 4, so the
                // slice is 4..4.
                val range = when {
                    parameter.index in ranges.indices -> ranges[parameter.index]
                    ranges.isEmpty() -> IntRange(parameter.index, parameter.index)
                    else -> {
                        // Parameters past the mapped ranges continue after the last mapped one
                        val start = ranges.last().last + 1 + (parameter.index - ranges.size)
                        IntRange(start, start)
                    }
                }
                val types = member.parameterTypes.slice(range).toTypedArray()
                ReflectParameter.combineTypes(parameter, *types)
            }
            is ArgumentMappingCaller.Expanded -> {
                val classes = member.expandedClasses[parameter.index].toTypedArray()
                ReflectParameter.combineTypes(parameter, *classes)
            }
            else -> member.parameterTypes[parameter.index]
        }
    }
}
