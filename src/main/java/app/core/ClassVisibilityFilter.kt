/*
 * Classifies a class descriptor's signature against lists of hidden, visible, deprecated-list and
 * dropped signatures. It records the first match in a reference cell shared with the caller.
 */
package app.core

import kotlin.jvm.internal.Ref

class ClassVisibilityFilter(
    private val valueResult: Ref.ObjectRef<VisibilityResult?>,
    private val packageName: String
) : AbstractClassUseSiteMemberScope.DescriptorKindFilter<ClassDescriptor, VisibilityResult>() {

    /**
     * Reads NOT_CONSIDERED while nothing has been stored in the cell.
     */
    override val result: VisibilityResult
        get() = valueResult.element ?: VisibilityResult.NOT_CONSIDERED

    override fun callableShouldBeVisible(javaClassDescriptor: ClassDescriptor): Boolean {
        val fqName = SignatureBuilder.signature(javaClassDescriptor, packageName)
        // The lists are tested in this order, so a signature found in several lists gets the
        // earlier list's result.
        if (fqName in JvmBuiltInsSignatures.HIDDEN_METHOD_SIGNATURES) {
            valueResult.element = VisibilityResult.HIDDEN
        } else if (fqName in JvmBuiltInsSignatures.VISIBLE_METHOD_SIGNATURES) {
            valueResult.element = VisibilityResult.VISIBLE
        } else if (fqName in JvmBuiltInsSignatures.DEPRECATED_LIST_METHOD_SIGNATURES) {
            valueResult.element = VisibilityResult.DEPRECATED_LIST_METHODS
        } else if (fqName in JvmBuiltInsSignatures.DROP_GET_SIGNATURES) {
            valueResult.element = VisibilityResult.DROP
        }
        // True only while the cell is still null; the cell is never cleared here, so a result
        // stored earlier also makes this false.
        return valueResult.element == null
    }
}
