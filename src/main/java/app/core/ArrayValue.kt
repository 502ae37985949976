/*
 * Wraps member descriptors; the type lambda always returns the constructor's type.
 */
package app.core

class ArrayValue(value: List<DeclaredMemberDescriptor<*>>, val type: KotlinType) : TypeComputedValue(value, { type })
