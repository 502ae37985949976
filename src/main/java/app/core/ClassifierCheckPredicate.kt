/*
 * Returns true for a type whose classifier is a type parameter declared by a type alias.
 */
package app.core

internal object ClassifierCheckPredicate : Function1<UnwrappedType, Boolean> {
    override fun invoke(it: UnwrappedType): Boolean = it.constructor.declarationDescriptor.let { classifier -> classifier is TypeParameterDescriptor && classifier.containingDeclaration is TypeAliasDescriptor }
}
