/*
 * Models a captured type as an immutable value: each change of nullability, attributes or
 * refinement builds a new CapturedType2 instead of changing this one. It has no type arguments,
 * and its member scope is an error scope.
 */
package app.core

class CapturedType2(
  val captureStatus: CaptureStatus,
  override val constructor: CapturedTypeConstructor,
  val lowerType: BaseUnwrappedType?,
  val attributes: TypeAttributes = TypeAttributes.EMPTY,
  val markedNullable: Boolean = false,
  val preservedFlag: Boolean = false
) : BaseSimpleType(), CapturedTypeMarker {

  override fun getAnnotations(): TypeAttributes = attributes

  override val arguments: List<TypeProjection> get() = emptyList()

  override fun isMarkedNullable(): Boolean = markedNullable

  /**
   * Computed anew by ErrorScopes on each access rather than stored.
   */
  override val memberScope: MemberScope
    get() = ErrorScopes.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

  /**
   * Refines the constructor, and the lower type if there is one, while keeping status, attributes
   * and nullability.
   */
  override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType2 {
    return CapturedType2(
      captureStatus,
      constructor.refine(kotlinTypeRefiner),
      lowerType?.let { kotlinTypeRefiner.refineType(it).unwrap() },
      attributes,
      markedNullable
    )
  }

  override fun makeNullableAsSpecified(nullable: Boolean): BaseUnwrappedType {
    return CapturedType2(captureStatus, constructor, lowerType, attributes, nullable)
  }

  override fun withNullability(newNullability: Boolean): BaseSimpleType {
    return CapturedType2(captureStatus, constructor, lowerType, attributes, newNullability)
  }

  override fun withAttributesImpl(newAttributes: TypeAttributes): BaseSimpleType {
    // Only this copy passes preservedFlag on; the other copying methods give five arguments, so
    // their copies get the default false.
    return CapturedType2(captureStatus, constructor, lowerType, newAttributes, markedNullable, preservedFlag)
  }

}
