/*
 * Base for simple types that renders them as debug text and routes nullability and attribute
 * changes to the abstract hooks that subclasses implement.
 */
package app.core

abstract class SimpleTypeBase : UnwrappedType(), Source, NavigationListener2 {

	/**
	 * Each annotation is written in brackets with a trailing space, then the constructor, then
	 * angle-bracketed arguments only if any exist, then "?" when nullable.
	 */
	override fun toString(): String {
		val sb = StringBuilder()
		for (annotation in annotations) {
			sb.append("[").append(Renderer.DEBUG.renderAnnotation(annotation, null)).append("] ")
		}
		sb.append(typeConstructor())
		if (typeArguments().isNotEmpty()) {
			typeArguments().joinTo(sb, ", ", "<", ">")
		}
		if (isNullable()) {
			sb.append("?")
		}
		return sb.toString()
	}

	override fun makeNullableAsSpecified(nullable: Boolean): UnwrappedType {
		return withNullability(nullable)
	}

	override fun withAttributes(newAttributes: Attributes2): UnwrappedType {
		return withAttributesImpl(newAttributes)
	}

	abstract fun withNullability(nullable: Boolean): SimpleTypeBase

	abstract fun withAttributesImpl(newAttributes: Attributes2): SimpleTypeBase

}
