/*
 * Describes an annotation with a fixed name and arguments and no source; its type is computed
 * lazily by AnnotationTypeInitializer.
 */
package app.core

class BuiltInAnnotationDescriptor(
    val builtIns: BuiltInsHolder,
    override val fqName: FqName,
    override val allValueArguments: Map<LocalizedText, ValueWrapper<*>>
) : Annotation2 {

    override val source: Source get() = Source.NO_SOURCE

    override val type: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION, AnnotationTypeInitializer(this))
}
