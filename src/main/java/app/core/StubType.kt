/*
 * Base for stub types tied to a type variable: arguments and attributes are always empty, the
 * member scope is an error scope named after the variable, and refinement or attribute changes
 * return the same instance.
 */
package app.core

abstract class StubType(
    val originalTypeVariable: SectionSource,
    final override val isMarkedNullable: Boolean,
  ) : SimpleTypeBase() {
    override
    val memberScope: KotlinClassInfo = ErrorTypes
      .createErrorScope(
        ErrorScopeKind.STUB_TYPE_SCOPE,
        originalTypeVariable.toString(),
      )

    final override val attributes: Attributes2
        get() = Attributes2.EMPTY

    final override val arguments: List<TypeProjection>
        get() = emptyList()

    final override fun withNullability(nullable: Boolean): SimpleTypeBase {
        // The same nullability returns this; only a change goes to copyWithNullability, which
        // subclasses supply.
        return if (nullable ==
          isMarkedNullable
        ) {
            this
        } else {
            copyWithNullability(
              nullable,
            )
        }
    }

    /**
     * New attributes are ignored, so attributes stay EMPTY.
     */
    final override fun withAttributes(
        newAttributes: Attributes2,
      ): SimpleTypeBase {
        return this
    }

    final override fun replaceAttributes(
        newAttributes: Attributes2,
      ): UnwrappedType {
        return this
    }

    final override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        return this
    }

    final override fun refineTypeForRefiner(
        kotlinTypeRefiner: KotlinTypeRefiner,
      ): UnwrappedType {
        return this
    }

    abstract fun copyWithNullability(nullable: Boolean): StubTypeWithNullability

}
