/*
 * Defines the hooks a type substitution calls as it meets type arguments, type aliases, alias
 * arguments and annotations. Callers that need no reports can pass NoOpTypeSubstitutionCallback.
 */
package app.core

/**
 * Receives reports about type arguments, type aliases and annotations met during a substitution.
 */
interface TypeSubstitutionCallback {
    /**
     * Receives the argument before and after substitution, together with the type parameter it
     * fills.
     */
    fun onTypeArgumentSubstituted(
        substitutor: RequestParams2,
        unsubstitutedArgument: KotlinType,
        argument: KotlinType,
        typeParameter: TypeParameterDescriptor,
    )

    /**
     * Called when a type alias is visited.
     */
    fun onTypeAliasVisited(typeAlias: TypeAliasDescriptor)

    /**
     * Receives the substituted form of an argument of the given alias.
     */
    fun onTypeAliasArgumentSubstituted(
        typeAlias: TypeAliasDescriptor,
        substitutedArgument: UnwrappedType,
    )

    /**
     * Called for each annotation visited.
     */
    fun onAnnotationVisited(annotation: Annotation2)

    /**
     * Callback that ignores every report.
     */
    object NoOpTypeSubstitutionCallback : TypeSubstitutionCallback {
        override fun onTypeArgumentSubstituted(
            substitutor: RequestParams2,
            unsubstitutedArgument: KotlinType,
            argument: KotlinType,
            typeParameter: TypeParameterDescriptor,
        ) = Unit

        override fun onTypeAliasVisited(typeAlias: TypeAliasDescriptor) = Unit

        override fun onTypeAliasArgumentSubstituted(
            typeAlias: TypeAliasDescriptor,
            substitutedArgument: UnwrappedType,
        ) = Unit

        override fun onAnnotationVisited(annotation: Annotation2) = Unit
    }
}
