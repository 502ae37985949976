/*
 * Resolves the target-type parameter on the annotation-target enum class found in the module and
 * returns its type, or an error type when resolution yields null.
 */
package app.core

object AnnotationTargetMapper : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        val annotationClass = AnnotationResolver.resolveParameter(TargetTypeNames.parameterName, module.lookup().findClass(TargetTypeEnum.Names.annotationTarget))
        return annotationClass?.getType() ?: ErrorTypes.createErrorType(ErrorMessage.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
