/*
 * Turns a Class into an identifier from its simple name, or null when that name is not a valid
 * identifier.
 */
package app.core

object ClassSimpleNameMapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val simpleName = (it as Class<*>).simpleName
        return if (IdentifierName.isValidIdentifier(simpleName)) IdentifierName.identifier(simpleName) else null
    }
}
