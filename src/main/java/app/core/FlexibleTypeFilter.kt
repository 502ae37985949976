/*
 * Matches a type when unwrapping it yields a FlexibleType.
 */
package app.core

object FlexibleTypeFilter : (UnwrappedType) -> Boolean {
    override fun invoke(it: UnwrappedType): Boolean = it.unwrap() is FlexibleType
}
