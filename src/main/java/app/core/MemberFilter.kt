/*
 * Decides which functions of a class owner pass: AcceptAll passes all of them, and
 * ExcludeAnnotated drops those with the deprecated annotation.
 */
package app.core

interface MemberFilter {
    fun accept(classDescriptor: ClassOwner, functionDescriptor: FunctionDescriptor): Boolean

    object AcceptAll : MemberFilter {
        override fun accept(classDescriptor: ClassOwner, functionDescriptor: FunctionDescriptor) = true
    }

    object ExcludeAnnotated : MemberFilter {
        override fun accept(classDescriptor: ClassOwner, functionDescriptor: FunctionDescriptor) =
            !functionDescriptor.annotations.hasAnnotation(DEPRECATED_ANNOTATION)
    }
}
