/*
 * Presents a primitive or void Class as an unannotated primitive type element. getType gives null
 * for void, otherwise the kind looked up by class name.
 */
package app.core

import java.lang.reflect.Type

class ReflectJavaClassType(private val reflectType: Class<*>) : ReflectTypeElement(),
    PrimitiveTypeElement {
    override fun resolveAnnotations() {
    }

    override fun getReflectType(): Type = reflectType

    override val annotations: Collection<AnnotationElement>
        get() = emptyList()

    override fun getType() = if (reflectType == Void.TYPE) null else JvmPrimitiveKind.byName(reflectType.name).toPrimitiveKind()
}
