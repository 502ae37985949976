package app.core

/** Casts the unwrapped type to [FlexibleType]. **/
fun KotlinType.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

/** Checks whether the unwrapped type is a [FlexibleType]. **/
@Suppress("NOTHING_TO_INLINE")
inline fun KotlinType.isFlexibleType(): Boolean = unwrap() is FlexibleType

/** Returns the lower bound of a flexible type, or the simple type itself. **/
inline fun KotlinType.lowerBoundOf(): SimpleTypeBase = when (val unwrappedType = unwrap()) {
	is FlexibleType -> unwrappedType.lowerBound
	is SimpleTypeBase -> unwrappedType
}

/** Returns the upper bound of a flexible type, or the simple type itself. **/
inline fun KotlinType.upperBoundOf(): SimpleTypeBase = when (val unwrappedType = unwrap()) {
	is FlexibleType -> unwrappedType.upperBound
	is SimpleTypeBase -> unwrappedType
}
