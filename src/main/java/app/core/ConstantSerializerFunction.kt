/*
 * Returns the same stored serializer for any argument list and ignores the list's contents.
 */
package app.core

class ConstantSerializerFunction(val serializer: KSerializer<Any>) : (List<*>) -> KSerializer<Any> {
    override fun invoke(list: List<*>): KSerializer<Any> = serializer
}
