/*
 * Wraps one runtime annotation instance as an AnnotationElement by reflecting over its annotation
 * type. getArguments reads each element's value from the instance and wraps it by kind, while
 * equality and hashing follow the wrapped instance's identity.
 */
package app.core

import java.util.ArrayList

class AnnotationInstanceAdapter(
    private val annotation: Annotation
) : ReflectElement(),
    AnnotationElement {

    override fun getArguments(): ArrayList<Any> {
        val methods = annotation.annotationClass.java.declaredMethods

        val result = ArrayList<Any>(methods.size)
        // Argument order follows declaredMethods, which the JVM returns in no guaranteed order.
        for (method in methods) {
            val returnValue = method.invoke(annotation)
            val name = Identifier.of(method.name)
            // Kinds are tested top-down, so an enum value is caught before the literal fallback,
            // and an array is wrapped whole rather than per element.
            val value = when {
                isEnumClass(returnValue.javaClass) -> EnumArgument(name, returnValue as Enum<*>)

                returnValue is Annotation -> AnnotationArgument(name, returnValue)

                returnValue is Array<*> -> ArrayArgument(name, returnValue)

                returnValue is Class<*> -> ClassArgument(name, returnValue)
                else -> LiteralArgument(returnValue, name)
            }
            result.add(value)
        }

        return result
    }

    override fun getClassId() = classIdOf(annotation.annotationClass.java)
    override fun getAnnotationType() = ClassElement(annotation.annotationClass.java)
    override fun releaseAnnotations() {
    }

    override fun flushAnnotations() {
    }

    /**
     * Identity equality matches identityHashCode below, so two annotations with equal values still
     * give unequal adapters.
     */
    override fun equals(other: Any?) = other is AnnotationInstanceAdapter && annotation === other.annotation
    override fun hashCode() = System.identityHashCode(annotation)
    override fun toString() = AnnotationInstanceAdapter::class.java.name + ": " + annotation
}
